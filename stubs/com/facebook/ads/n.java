package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** Stand-in for Audience Network's NativeAd under its shrunk name, written from this app's calls. */
public class n extends NativeAd {

    public n(Context context, String placementId) {
        super(context, placementId);
    }

    /** registerViewForInteraction under its shrunk name. */
    public void a(View container, List<View> clickableViews) {
        registerViewForInteraction(container, clickableViews);
    }

    /** Which media of native ads are cached; the app asks for e, all of them. */
    public enum b_2 {
        e
    }
}
