package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Google Analytics' Tracker (shrunk h), written from this app's calls: keeps the
 * screen name and writes each hit sent to Logcat.
 */
public class h {

    private final int configXmlRes;
    private String screenName;

    h(int configXmlRes) {
        this.configXmlRes = configXmlRes;
    }

    /** Sets the screen name sent with later hits. */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /** Sends a hit built by a hit builder. */
    public void a(Map<String, String> hit) {
        Log.i("GoogleAnalytics", "tracker 0x" + Integer.toHexString(configXmlRes) + " screen "
                + screenName + " hit " + hit);
    }
}
