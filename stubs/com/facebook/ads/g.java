package com.facebook.ads;

import android.content.Context;

/** Stand-in for Audience Network's AdView under its shrunk name, written from this app's calls. */
public class g extends AdView {

    public g(Context context, String placementId, AdSize size) {
        super(context, placementId, size);
    }
}
