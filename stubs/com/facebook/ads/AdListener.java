package com.facebook.ads;

/**
 * Stand-in for Audience Network's AdListener, written from this app's calls. Only onError is
 * ever called, since nothing fills; the others keep empty bodies for the app's overrides.
 */
public interface AdListener {

    /** The ad failed to load. */
    default void onError(Ad ad, AdError error) {
    }

    /** The ad loaded. */
    default void a(Ad ad) {
    }

    /** The ad was clicked. */
    default void b(Ad ad) {
    }

    /** The ad logged an impression. */
    default void c(Ad ad) {
    }
}
