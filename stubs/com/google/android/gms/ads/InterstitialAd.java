package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for AdMob's InterstitialAd, written from this app's calls: a load answers "no fill"
 * through the listener on the main thread, so {@code a()} (isLoaded) stays false and
 * {@code b()} (show) has nothing to show.
 */
public class InterstitialAd {

    private AdListener listener;

    public InterstitialAd(Context context) {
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

    /** isLoaded: never, since nothing fills. */
    public boolean a() {
        return false;
    }

    /** show: nothing is loaded, so nothing shows. */
    public void b() {
    }
}
