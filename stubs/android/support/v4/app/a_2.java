package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for ActivityCompat under its shrunk name, written from this app's calls.
 */
public class a_2 extends ActivityCompat {

    /** shouldShowRequestPermissionRationale. */
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
