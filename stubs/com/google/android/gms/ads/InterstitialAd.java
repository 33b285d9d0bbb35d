package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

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
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    /** isLoaded: never, since nothing fills. */
    public boolean a() {
        return false;
    }

    /** show: nothing is loaded, so nothing shows. */
    public void b() {
    }
}
