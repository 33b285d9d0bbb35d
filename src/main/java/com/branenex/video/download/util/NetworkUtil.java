package com.branenex.video.download.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * Connectivity checks through the system's ConnectivityManager, and debug logging.
 */
public class NetworkUtil {

    private static NetworkInfo activeNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) SBApp.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }

    /** True while a connection is up or still being set up. */
    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnectedOrConnecting();
    }

    /** True only once a connection is up. */
    public static boolean isConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
