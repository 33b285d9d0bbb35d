package com.google.firebase.a;

import android.net.Uri;

/** Stand-in for Dynamic Links' PendingDynamicLinkData (shrunk c_2), written from this app's calls: {@code a()} the deep link. */
public class c_2 {

    private final Uri link;

    public c_2(Uri link) {
        this.link = link;
    }

    public Uri a() {
        return link;
    }
}
