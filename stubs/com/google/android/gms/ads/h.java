package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** Stand-in for AdMob's MobileAds set-up (shrunk h), written from this app's calls. */
public class h {

    /** Sets up ads for the app id; no ad service runs here, so every load answers "no fill". */
    public static void a(Context context, String appId) {
        Log.i("Ads", "AdMob set up for " + appId + ": no ads are served");
    }
}
