package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for AdMob's banner AdView, written from this app's calls: a view that stays empty.
 * A load answers "no fill" through the listener, on the main thread.
 */
public class AdView extends FrameLayout {

    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** The listener set when the answer arrives is the one told. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.answerNoFill(() -> listener);
    }

    /** loadAd under its shrunk name. */
    public void a(c_2 request) {
        loadAd(request);
    }

    /** After destroy no callback reaches the listener. */
    public void destroy() {
        listener = null;
    }

    /** destroy under its shrunk name. */
    public void c() {
        destroy();
    }
}
