/*
 * Binds ListingFragment's view fields to views found by id in the inflated layout and routes
 * fabSearch clicks to onSearchClick; unbind reverses both and may run only once.
 */
package com.branenex.video.download.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branenex.video.download.facebook.R;

public class ListingFragment_ViewBinding implements Unbinder {
  private ListingFragment target;

  private View viewFabSearch;

  @UiThread
  public ListingFragment_ViewBinding(final ListingFragment target, View source) {
    this.target = target;

    View view;
    // Throws if a view with this id is missing or has the wrong type, so the layout must contain
    // all four.
    target.rvListing = Utils.findRequiredViewAsType(source, R.id.rvListing, "field 'rvListing'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.relNoNetworkError = Utils.findRequiredViewAsType(source, R.id.relNoNetworkError, "field 'relNoNetworkError'", RelativeLayout.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btnRefresh, "field 'btnRefresh'", Button.class);
    view = Utils.findRequiredView(source, R.id.fabSearch, "method 'onSearchClick'");
    // Kept only so unbind can detach the click listener from a view that has no field in the
    // fragment.
    viewFabSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSearchClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListing = null;
    target.swipeRefresh = null;
    target.relNoNetworkError = null;
    target.btnRefresh = null;

    viewFabSearch.setOnClickListener(null);
    viewFabSearch = null;
  }
}
