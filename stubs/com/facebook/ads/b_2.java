package com.facebook.ads;

import android.content.Context;

/** Stand-in for Audience Network's AdChoicesView under its shrunk name, written from this app's calls. */
public class b_2 extends AdChoicesView {

    public b_2(Context context, NativeAd ad, boolean expandable) {
        super(context, ad, expandable);
    }
}
