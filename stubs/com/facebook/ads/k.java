package com.facebook.ads;

/**
 * Stand-in for Audience Network's InterstitialAdListener (shrunk k), written from this app's
 * calls. The app overrides it with the Ad/AdError names in one place and the shrunk a_2/c_2
 * names in another: the error goes onError, then {@code a(a_2, c_2)}, then {@code a(Ad, AdError)},
 * so it reaches whichever is overridden.
 */
public interface k extends d_2 {

    @Override
    default void a(a_2 ad, c_2 error) {
        a((Ad) ad, (AdError) error);
    }

    default void a(Ad ad, AdError error) {
    }

    /** The interstitial was displayed. */
    default void d(Ad ad) {
    }

    /** The interstitial was dismissed. */
    default void e(Ad ad) {
    }

    default void d(a_2 ad) {
    }

    default void e(a_2 ad) {
    }
}
