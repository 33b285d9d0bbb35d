package android.support.v4.app;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for the support library's ActivityOptionsCompat, written from this app's calls: it
 * hands on to the framework's ActivityOptions.
 */
public class ActivityOptionsCompat {
    private final ActivityOptions options;

    ActivityOptionsCompat(ActivityOptions options) {
        this.options = options;
    }

    /** A shared-element transition of one view, under the given transition name. */
    public static ActivityOptionsCompat makeSceneTransitionAnimation(Activity activity, View sharedElement,
                                                                     String sharedElementName) {
        return new ActivityOptionsCompat(
                ActivityOptions.makeSceneTransitionAnimation(activity, sharedElement, sharedElementName));
    }

    public Bundle toBundle() {
        return options.toBundle();
    }

    /** toBundle. */
    public Bundle a() {
        return toBundle();
    }
}
