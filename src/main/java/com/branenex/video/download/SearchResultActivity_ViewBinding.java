/*
 * Fills the four SearchResultActivity fields marked @BindView with what b_2.a returns for their
 * ids, and nulls them again in unbind. No listeners are set here; the refresh button's click
 * handler is set in onCreate.
 */
package com.branenex.video.download;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.branenex.video.download.facebook.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
    private SearchResultActivity target;

    public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
        this.target = target;

        target.rvListing = b_2.a(source, R.id.rvListing, "field 'rvListing'", RecyclerView.class);
        target.swipeRefresh = b_2.a(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.relNoNetworkError = b_2.a(source, R.id.relNoNetworkError, "field 'relNoNetworkError'", RelativeLayout.class);
        target.btnRefresh = b_2.a(source, R.id.btnRefresh, "field 'btnRefresh'", Button.class);
    }

    @Override
    public void unbind() {
        SearchResultActivity target = this.target;
        // Because target is cleared on the first unbind, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvListing = null;
        target.swipeRefresh = null;
        target.relNoNetworkError = null;
        target.btnRefresh = null;
    }
}
