/*
 * Binds PlayVideo's views and click handlers from an inflated layout and undoes it. The
 * constructor assigns five view fields on the target, then for five clickable ids stores the view
 * here and sets a listener that forwards the click to the matching PlayVideo method. unbind nulls
 * the target's fields, removes each listener and drops the stored views, after which the binding
 * cannot be used again.
 */
package com.branenex.video.download.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;
import com.branenex.video.download.facebook.R;

public class PlayVideo_ViewBinding implements Unbinder {
    private PlayVideo target;

    /**
     * Clickable views are kept in this object rather than on PlayVideo, because unbind needs them
     * to remove their listeners.
     */
    private View whatsappView;
    private View instaView;
    private View facebookView;
    private View moreView;
    private View shareAppLinkView;

    public PlayVideo_ViewBinding(final PlayVideo target, View source) {
        this.target = target;

        target.rvRelatedVideo = butterknife.a.b_2.a(source, R.id.rvRelatedVideo, "field 'rvRelatedVideo'", RecyclerView.class);
        // The layout id dfd supplies PlayVideo's parentLayout field.
        target.parentLayout = butterknife.a.b_2.a(source, R.id.dfd, "field 'parentLayout'", RelativeLayout.class);
        target.pbVid = butterknife.a.b_2.a(source, R.id.pbVid, "field 'pbVid'", ProgressBar.class);
        target.txtNoVideoError = butterknife.a.b_2.a(source, R.id.txtNoVideoError, "field 'txtNoVideoError'", TextView.class);
        target.mAdView = butterknife.a.b_2.a(source, R.id.adView, "field 'mAdView'", AdView.class);
        View view;
        view = butterknife.a.b_2.a(source, R.id.lnrWhatsapp, "method 'onWhatsapp'");
        whatsappView = view;
        // Each listener calls the method through the final constructor parameter, not this.target,
        // so it keeps working until unbind removes it even though this.target is cleared first.
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View v) {
                target.onWhatsapp(v);
            }
        });
        view = butterknife.a.b_2.a(source, R.id.lnrInsta, "method 'onInsta'");
        instaView = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View v) {
                target.onInsta(v);
            }
        });
        view = butterknife.a.b_2.a(source, R.id.lnrFacebook, "method 'onFacebook'");
        facebookView = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View v) {
                target.onFacebook(v);
            }
        });
        view = butterknife.a.b_2.a(source, R.id.lnrMore, "method 'onMoreClick'");
        moreView = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View v) {
                target.onMoreClick(v);
            }
        });
        view = butterknife.a.b_2.a(source, R.id.lnrShareAppLink, "method 'onShareLink'");
        shareAppLinkView = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View v) {
                target.onShareLink(v);
            }
        });
    }

    @Override
    public void unbind() {
        PlayVideo target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRelatedVideo = null;
        target.parentLayout = null;
        target.pbVid = null;
        target.txtNoVideoError = null;
        target.mAdView = null;

        // Listeners are removed before the references are dropped, so views that outlive the
        // binding stop calling into PlayVideo.
        whatsappView.setOnClickListener(null);
        whatsappView = null;
        instaView.setOnClickListener(null);
        instaView = null;
        facebookView.setOnClickListener(null);
        facebookView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        shareAppLinkView.setOnClickListener(null);
        shareAppLinkView = null;
    }
}
