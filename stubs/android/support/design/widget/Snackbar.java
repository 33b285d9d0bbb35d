package android.support.design.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the design library's Snackbar, written from this app's calls: its text shows in a
 * bar at the bottom of the screen's content (or the nearest FrameLayout above the given view) and
 * goes away when its duration is over.
 */
public class Snackbar {
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final TextView bar;
    private final int duration;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        bar = new TextView(parent.getContext());
        bar.setText(text);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(0xFF323232);
        int pad = (int) (14 * parent.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = view instanceof ViewGroup ? (ViewGroup) view : null;
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof FrameLayout) {
                parent = (ViewGroup) p;
                if (((View) p).getId() == android.R.id.content) {
                    break;
                }
            }
        }
        return new Snackbar(parent, text, duration);
    }

    /** make. */
    public static Snackbar a(View view, CharSequence text, int duration) {
        return make(view, text, duration);
    }

    public void show() {
        parent.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.removeView(bar);
            }
        }, duration == LENGTH_LONG ? 2750 : 1500);
    }

    /** show. */
    public void a() {
        show();
    }
}
