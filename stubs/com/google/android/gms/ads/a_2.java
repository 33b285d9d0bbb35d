package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdListener under its shrunk name, written from this app's calls: the
 * failure reaches {@code a(int)} when that is what the app overrides.
 */
public abstract class a_2 extends AdListener {

    @Override
    public void onAdFailedToLoad(int errorCode) {
        a(errorCode);
    }

    /** onAdFailedToLoad under its shrunk name. */
    public void a(int errorCode) {
    }

    /** The ad was clicked. */
    public void e() {
    }

    /** The ad made an impression. */
    public void f() {
    }
}
