package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** Stand-in for Dynamic Links' ShortDynamicLink, written from this app's calls: {@code a()} the short link, {@code b()} its preview link. */
public class ShortDynamicLink {

    private final Uri shortLink;
    private final Uri previewLink;

    ShortDynamicLink(Uri shortLink, Uri previewLink) {
        this.shortLink = shortLink;
        this.previewLink = previewLink;
    }

    public Uri a() {
        return shortLink;
    }

    public Uri b() {
        return previewLink;
    }
}
