package com.facebook.ads;

/**
 * Stand-in for Audience Network's AdListener under its shrunk name, written from this app's
 * calls: onError reaches {@code a(a_2, c_2)}, its shrunk name.
 */
public interface d_2 extends AdListener {

    @Override
    default void onError(Ad ad, AdError error) {
        a((a_2) ad, (c_2) error);
    }

    default void a(a_2 ad, c_2 error) {
    }

    default void a(a_2 ad) {
    }

    default void b(a_2 ad) {
    }

    default void c(a_2 ad) {
    }
}
