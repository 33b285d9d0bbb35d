package com.facebook.ads;

import android.content.Context;

/** Stand-in for Audience Network's NativeAdsManager under its shrunk name, written from this app's calls. */
public class o extends NativeAdsManager {

    public o(Context context, String placementId, int adsWanted) {
        super(context, placementId, adsWanted);
    }

    @Override
    public n b() {
        return (n) super.b();
    }
}
