package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for Audience Network's banner AdView, written from this app's calls: a view that
 * stays empty; {@code a()} (load) answers "no fill" through the listener on the main thread.
 */
public class AdView extends FrameLayout implements a_2 {

    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    /** The listener set when the answer arrives is the one told. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, c_2.NO_FILL);
            }
        });
    }
}
