package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Google Analytics' HitBuilders (shrunk e_2), written from this app's calls. */
public class e_2 {

    /** The screen-view hit builder: {@code a()} builds the hit's parameters. */
    public static class c_2 {

        public Map<String, String> a() {
            Map<String, String> hit = new HashMap<>();
            hit.put("&t", "screenview");
            return hit;
        }
    }
}
