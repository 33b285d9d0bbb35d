package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the design library's CoordinatorLayout, written from this app's calls: a frame
 * whose children's layout params can carry a behavior (the bottom sheet's).
 */
public class CoordinatorLayout extends FrameLayout {

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        private Behavior behavior;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public void setBehavior(Behavior behavior) {
            this.behavior = behavior;
        }

        /** getBehavior. */
        public Behavior b() {
            return behavior;
        }
    }

    /** What a child of a CoordinatorLayout does besides being laid out. */
    public static class Behavior {
    }
}
