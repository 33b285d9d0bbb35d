/*
 * Wires YouParserFragment to its layout. The constructor fills rvListing, swipeRefresh,
 * relNoNetworkError and btnRefresh, and sends debounced clicks on fabSearch to onSearchClick.
 * unbind nulls those fields, removes the fabSearch listener and throws IllegalStateException if
 * called a second time.
 */
package com.branenex.video.download.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branenex.video.download.facebook.R;

public class YouParserFragment_ViewBinding implements Unbinder {
  private YouParserFragment target;

  private View viewFabSearch;

  public YouParserFragment_ViewBinding(final YouParserFragment target, View source) {
    this.target = target;

    View view;
    target.rvListing = Utils.a(source, R.id.rvListing, "field 'rvListing'", RecyclerView.class);
    target.swipeRefresh = Utils.a(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.relNoNetworkError = Utils.a(source, R.id.relNoNetworkError, "field 'relNoNetworkError'", RelativeLayout.class);
    target.btnRefresh = Utils.a(source, R.id.btnRefresh, "field 'btnRefresh'", Button.class);
    // fabSearch has no field, so its view is kept only in viewFabSearch, which unbind needs in
    // order to remove the listener.
    view = Utils.findRequiredView(source, R.id.fabSearch, "method 'onSearchClick'");
    viewFabSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    YouParserFragment target = this.target;
    // The check relies on target being set to null right after it, so only the first unbind clears
    // anything.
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
