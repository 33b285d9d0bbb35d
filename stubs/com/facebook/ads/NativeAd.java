package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/**
 * Stand-in for Audience Network's NativeAd, written from this app's calls: {@code c()} (load)
 * answers "no fill" through the listener on the main thread. Nothing ever loads, so the ad has
 * no title, body or social context and no views to register.
 */
public class NativeAd implements a_2 {

    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    /** The listener set when the answer arrives is the one told. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void c() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, c_2.NO_FILL);
            }
        });
    }

    /** The title. */
    public String g() {
        return null;
    }

    /** The body. */
    public String h() {
        return null;
    }

    /** The social context. */
    public String j() {
        return null;
    }

    /** Called by the app once the ad has loaded, before it binds the media. */
    public void e() {
    }

    /** Unregisters the views registered for interaction. */
    public void u() {
    }

    public void registerViewForInteraction(View container, List<View> clickableViews) {
    }
}
