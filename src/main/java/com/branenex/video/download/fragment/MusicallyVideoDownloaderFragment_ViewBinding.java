/*
 * Fills the seven view fields of MusicallyVideoDownloaderFragment from an inflated layout and
 * clears them again. The constructor assigns each field from a call given the root view, its id, a
 * description string and the expected class; unbind sets every field and the stored target to
 * null.
 */
package com.branenex.video.download.fragment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;
import com.branenex.video.download.facebook.R;

/**
 * The fragment's bound fields stay package-private because this class, in the same package,
 * assigns them directly.
 */
public class MusicallyVideoDownloaderFragment_ViewBinding implements Unbinder {
    private MusicallyVideoDownloaderFragment target;

    public MusicallyVideoDownloaderFragment_ViewBinding(MusicallyVideoDownloaderFragment target, View source) {
        this.target = target;

        target.cardDownload = butterknife.a.b_2.a(source, R.id.cardDownload, "field 'cardDownload'", CardView.class);
        target.layoutProgress = butterknife.a.b_2.a(source, R.id.layoutProgress, "field 'layoutProgress'", RelativeLayout.class);
        target.mAdView = butterknife.a.b_2.a(source, R.id.adView, "field 'mAdView'", AdView.class);
        target.scene = butterknife.a.b_2.a(source, R.id.scene, "field 'scene'", ImageView.class);
        target.txtSize = butterknife.a.b_2.a(source, R.id.txtSize, "field 'txtSize'", TextView.class);
        target.splash_screen_progress_bar = butterknife.a.b_2.a(source, R.id.splash_screen_progress_bar, "field 'splash_screen_progress_bar'", ProgressBar.class);
        target.txtTotalSize = butterknife.a.b_2.a(source, R.id.txtTotalSize, "field 'txtTotalSize'", TextView.class);
    }

    @Override
    public void unbind() {
        MusicallyVideoDownloaderFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardDownload = null;
        target.layoutProgress = null;
        target.mAdView = null;
        target.scene = null;
        target.txtSize = null;
        target.splash_screen_progress_bar = null;
        target.txtTotalSize = null;
    }

}
