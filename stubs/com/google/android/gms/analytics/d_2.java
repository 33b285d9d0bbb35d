package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics' GoogleAnalytics (shrunk d_2), written from this app's calls:
 * {@code d_2.a(context)} the instance, {@code a(xmlRes)} a new tracker that writes its hits to Logcat.
 */
public class d_2 {

    public static d_2 a(Context context) {
        return new d_2();
    }

    public h a(int configXmlRes) {
        return new h(configXmlRes);
    }
}
