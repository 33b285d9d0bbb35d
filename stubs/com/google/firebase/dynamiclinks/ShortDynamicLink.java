package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** Stand-in for Dynamic Links' ShortDynamicLink, written from this app's calls: {@code a()} the short link. */
public class ShortDynamicLink {

    private final Uri shortLink;

    ShortDynamicLink(Uri shortLink) {
        this.shortLink = shortLink;
    }

    public Uri a() {
        return shortLink;
    }
}
