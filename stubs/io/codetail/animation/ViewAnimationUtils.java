package io.codetail.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Stand-in for the circular-reveal library's ViewAnimationUtils, written from this app's calls: the
 * framework has circular reveal (API 21+), so it hands on to android.view.ViewAnimationUtils.
 */
public class ViewAnimationUtils {

    protected ViewAnimationUtils() {
    }

    public static Animator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
    }
}
