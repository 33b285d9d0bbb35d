/*
 * Connects SearchQueryListingFragment's six bound view fields to the views with matching ids in
 * source. It also sends clicks on imgBack to onBackPressed through a DebouncingOnClickListener.
 * a() reverses this once, and any later call throws.
 */
package com.branenex.video.download.fragment;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branenex.video.download.facebook.R;

public class SearchQueryListingFragment_ViewBinding implements Unbinder {
  private SearchQueryListingFragment target;

  private View imgBackView;

  public SearchQueryListingFragment_ViewBinding(final SearchQueryListingFragment target,
      View source) {
    this.target = target;

    View view;
    target.edtSearch = Utils.a(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.imgError = Utils.a(source, R.id.imgError, "field 'imgError'", ImageView.class);
    target.msgLayout = Utils.a(source, R.id.msgLayout, "field 'msgLayout'", LinearLayout.class);
    target.rvListing = Utils.a(source, R.id.rvListing, "field 'rvListing'", RecyclerView.class);
    target.swipeRefresh = Utils.a(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.txtError = Utils.a(source, R.id.txtError, "field 'txtError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBackPressed'");
    // imgBack has no field of its own; imgBackView keeps it so a() can remove the listener.
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onBackPressed(v);
      }
    });
  }

  @Override
  @CallSuper
  public void a() {
    SearchQueryListingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes a repeated a() throw IllegalStateException rather than
    // touch an already cleared fragment.
    this.target = null;

    target.edtSearch = null;
    target.imgError = null;
    target.msgLayout = null;
    target.rvListing = null;
    target.swipeRefresh = null;
    target.txtError = null;

    // Removing the listener drops its captured reference to the fragment, since the anonymous
    // listener holds the final target parameter.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
