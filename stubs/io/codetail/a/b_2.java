package io.codetail.a;

import android.animation.Animator;
import android.view.View;

import io.codetail.animation.ViewAnimationUtils;

/** Stand-in for the circular-reveal library's ViewAnimationUtils under its shrunk name, written from this app's calls. */
public class b_2 extends ViewAnimationUtils {

    public static Animator a(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return createCircularReveal(view, centerX, centerY, startRadius, endRadius);
    }
}
