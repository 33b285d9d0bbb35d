package android.support.v4.app;

import android.app.Activity;
import android.app.ActivityOptions;
import android.support.v4.g.j;
import android.view.View;

/**
 * Stand-in for ActivityOptionsCompat under its shrunk name, written from this app's calls.
 */
public class b_2 extends ActivityOptionsCompat {

    b_2(ActivityOptions options) {
        super(options);
    }

    /** makeSceneTransitionAnimation with (view, transition name) pairs. */
    @SafeVarargs
    public static b_2 a(Activity activity, j<View, String>... sharedElements) {
        return new b_2(ActivityOptions.makeSceneTransitionAnimation(activity, sharedElements));
    }
}
