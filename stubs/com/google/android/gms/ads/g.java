package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for AdMob's InterstitialAd under its shrunk name, written from this app's calls. */
public class g extends InterstitialAd {

    public g(Context context) {
        super(context);
    }

    /** setAdUnitId under its shrunk name. */
    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    /** loadAd under its shrunk name. */
    public void a(c_2 request) {
        loadAd(request);
    }

    /** setAdListener under its shrunk name. */
    public void a(a_2 listener) {
        setAdListener(listener);
    }
}
