package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Audience Network's InterstitialAd (shrunk i), written from this app's calls:
 * {@code a()} (load) answers "no fill" through the listener on the main thread, so {@code c()}
 * (isLoaded) stays false and {@code d()} (show) has nothing to show.
 */
public class i implements a_2 {

    private k listener;

    public i(Context context, String placementId) {
    }

    /** setAdListener; the listener set when the answer arrives is the one told. */
    public void a(k listener) {
        this.listener = listener;
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, c_2.NO_FILL);
            }
        });
    }

    /** destroy: no callback reaches the listener afterwards. */
    public void b() {
        listener = null;
    }

    public boolean c() {
        return false;
    }

    public void d() {
    }
}
