/*
 * Fills and clears the four @BindView fields of a DailySearchVideo. The constructor stores the
 * target and assigns rvListing, rvSuggestions, mProgressBar and swipeRefresh from source by their
 * ids, one id per field. unbind sets them back to null.
 */
package com.branenex.video.download.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.branenex.video.download.facebook.R;

public class DailySearchVideo_ViewBinding implements Unbinder {
    private DailySearchVideo target;

    public DailySearchVideo_ViewBinding(DailySearchVideo target, View source) {
        this.target = target;

        target.rvListing = butterknife.a.b_2.a(source, R.id.rvListing, "field 'rvListing'", RecyclerView.class);

        target.rvSuggestions = butterknife.a.b_2.a(source, R.id.rvSuggestions, "field 'rvSuggestions'", RecyclerView.class);

        target.mProgressBar = butterknife.a.b_2.a(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);

        target.swipeRefresh = butterknife.a.b_2.a(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DailySearchVideo target = this.target;
        // Clearing target before the fields makes a second unbind throw IllegalStateException.
        // After unbind, fragment code that reads these four fields finds null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvListing = null;
        target.rvSuggestions = null;
        target.mProgressBar = null;
        target.swipeRefresh = null;
    }
}
