/*
 * Connects SearchListingFragment's four bound view fields to the views with matching ids in
 * source. It also routes clicks on fabSearch to onSearchClick through a DebouncingOnClickListener.
 * a() undoes all of this and can run only once per binding.
 */
package com.branenex.video.download.fragment;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branenex.video.download.facebook.R;

public class SearchListingFragment_ViewBinding implements Unbinder {
  private SearchListingFragment target;

  private View fabSearchView;

  public SearchListingFragment_ViewBinding(final SearchListingFragment target, View source) {
    this.target = target;

    View view;
    target.rvListing = Utils.a(source, R.id.rvListing, "field 'rvListing'", RecyclerView.class);
    target.swipeRefresh = Utils.a(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.relNoNetworkError = Utils.a(source, R.id.relNoNetworkError, "field 'relNoNetworkError'", RelativeLayout.class);
    target.btnRefresh = Utils.a(source, R.id.btnRefresh, "field 'btnRefresh'", Button.class);
    view = Utils.findRequiredView(source, R.id.fabSearch, "method 'onSearchClick'");
    // fabSearch has no field in the fragment; fabSearchView keeps it so a() can remove its
    // listener.
    fabSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onSearchClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void a() {
    SearchListingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second call finds null and throws instead of clearing twice.
    this.target = null;

    target.rvListing = null;
    target.swipeRefresh = null;
    target.relNoNetworkError = null;
    target.btnRefresh = null;

    // Detaching the listener drops its captured reference to the fragment.
    fabSearchView.setOnClickListener(null);
    fabSearchView = null;
  }
}
