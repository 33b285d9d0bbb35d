/*
 * Connects PlayDailyMotionVideo to its layout. Three fields get the views b_2.a returns for their
 * ids, and four share rows get listeners that forward clicks to onWhatsapp, onInsta, onFacebook
 * and onMoreClick. The row views are kept in fields so that unbind can detach those listeners and
 * null the activity's fields.
 */
package com.branenex.video.download;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.google.android.gms.ads.AdView;
import com.branenex.video.download.facebook.R;

public class PlayDailyMotionVideo_ViewBinding implements Unbinder {
    private PlayDailyMotionVideo target;
    private View whatsappView;
    private View instaView;
    private View facebookView;
    private View moreView;

    public PlayDailyMotionVideo_ViewBinding(PlayDailyMotionVideo target, View source) {
        this.target = target;

        // One local is reused for all four rows; the fields keep each row so unbind can still
        // reach it.
        View view;
        target.parentLayout = b_2.a(source, R.id.parentLayour, "field 'parentLayout'", RelativeLayout.class);
        target.adView = b_2.a(source, R.id.adView, "field 'adView'", AdView.class);
        target.txtTitle = b_2.a(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        view = b_2.a(source, R.id.lnrWhatsapp, "method 'onWhatsapp'");
        whatsappView = view;
        // Each listener passes the clicked view to its handler, which does not read it.
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.onWhatsapp(p0);
            }
        });

        view = b_2.a(source, R.id.lnrInsta, "method 'onInsta'");
        instaView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.onInsta(p0);
            }
        });

        view = b_2.a(source, R.id.lnrFacebook, "method 'onFacebook'");
        facebookView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.onFacebook(p0);
            }
        });

        view = b_2.a(source, R.id.lnrMore, "method 'onMoreClick'");
        moreView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.onMoreClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PlayDailyMotionVideo target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running
        // against a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parentLayout = null;
        target.adView = null;
        target.txtTitle = null;

        // Removing the row listeners stops the rows from keeping the activity reachable.
        whatsappView.setOnClickListener(null);
        whatsappView = null;
        instaView.setOnClickListener(null);
        instaView = null;
        facebookView.setOnClickListener(null);
        facebookView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
