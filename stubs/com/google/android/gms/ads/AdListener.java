package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdListener, written from this app's calls. Only the failure callback is
 * ever called, since nothing fills; the others keep empty bodies for the app's overrides.
 */
public abstract class AdListener {

    /** The ad failed to load; errorCode is {@link AdRequest#ERROR_CODE_NO_FILL}. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** The ad was opened. */
    public void a() {
    }

    /** The ad loaded. */
    public void b() {
    }

    /** The ad was closed. */
    public void c() {
    }

    /** The user left the app from the ad. */
    public void d() {
    }
}
