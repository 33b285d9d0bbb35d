package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Audience Network's NativeAdsManager, written from this app's calls: no ad ever
 * fills, so {@code c()} (isLoaded) is false, it holds no ads and the adapters' ad rows stay empty.
 */
public class NativeAdsManager {

    public NativeAdsManager(Context context, String placementId, int adsWanted) {
    }

    /** Sets which media are cached. */
    public void a(n.b_2 cacheFlag) {
    }

    /** The number of distinct ads held. */
    public int a() {
        return 0;
    }

    public boolean c() {
        return false;
    }

    /** The next ad to show: none is held. */
    public NativeAd b() {
        return null;
    }
}
