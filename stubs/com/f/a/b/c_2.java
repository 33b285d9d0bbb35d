package com.f.a.b;

import android.util.Log;

/**
 * Stand-in for Universal Image Loader's ImageLoader (shrunk name), written from this app's calls:
 * {@code c_2.a()} the shared loader and {@code a(configuration)} its set-up. Nothing in the app
 * displays through it (its pictures go through the Glide stand-in), so it only keeps the
 * configuration.
 */
public class c_2 {

    private static final c_2 INSTANCE = new c_2();

    private d_2 configuration;

    public static c_2 a() {
        return INSTANCE;
    }

    public synchronized void a(d_2 configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("ImageLoader configuration can not be initialized with null");
        }
        if (this.configuration == null) {
            this.configuration = configuration;
            if (configuration.writeDebugLogs) {
                Log.d("ImageLoader", "Initialize ImageLoader with configuration");
            }
        }
    }
}
