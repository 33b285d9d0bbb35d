/*
 * Queues tutorial targets and shows them one at a time in a single overlay, which is added to the
 * activity's decor view on the first a() and reused after that. Each a() takes the next target;
 * when none is left, it removes the overlay and calls the listener's a(). A click whose touch
 * falls inside the target's bounds or circle, or that has no recorded touch, moves on. Otherwise a
 * cancelable target clears the queue and reports a cancel, while a non-cancelable one moves on.
 */
package com.d.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayDeque;

/**
 * Stand-in for TapTargetView's TapTargetSequence, written from this app's calls: shows its
 * targets one after another in an overlay over the activity's window (screen dimmed, the target
 * circled, title and description beside it). A tap on the target (or a click without a touch
 * position) moves on; a tap elsewhere cancels a cancelable target. The listener hears each step,
 * the end and a cancel.
 */
public class c_2 {

    /** Hears the end of the sequence (a()), each finished step and a cancel. */
    public interface a_2 {
        void a();

        void a(b_2 target);

        void a(b_2 target, boolean byUser);
    }

    private final Activity activity;
    private final ArrayDeque<b_2> targets = new ArrayDeque<>();
    private a_2 listener;
    private Overlay overlay;

    public c_2(Activity activity) {
        this.activity = activity;
    }

    public c_2 a(b_2 target) {
        targets.add(target);
        return this;
    }

    public c_2 a(a_2 listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the sequence. */
    public void a() {
        if (overlay == null) {
            overlay = new Overlay(activity);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        b_2 next = targets.poll();
        if (next == null) {
            remove();
            if (listener != null) listener.a();
        } else {
            overlay.show(next);
        }
    }

    private void remove() {
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) parent.removeView(overlay);
    }

    private void tapped(b_2 target, boolean onTarget) {
        if (onTarget || !target.cancelable) {
            if (listener != null) listener.a(target);
            a();
        } else {
            remove();
            targets.clear();
            if (listener != null) listener.a(target, true);
        }
    }

    private class Overlay extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final LinearLayout texts;
        private final TextView title;
        private final TextView description;
        private b_2 target;
        private float touchX = Float.NaN, touchY = Float.NaN;

        Overlay(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            title = new TextView(context);
            description = new TextView(context);
            texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.addView(title);
            texts.addView(description);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = params.rightMargin = dp(40);
            addView(texts, params);
            setOnClickListener(v -> {
                Rect bounds = targetBounds();
                boolean onTarget = Float.isNaN(touchX) || bounds.contains((int) touchX, (int) touchY)
                        || Math.hypot(touchX - bounds.exactCenterX(), touchY - bounds.exactCenterY()) <= radius(bounds);
                touchX = touchY = Float.NaN;
                tapped(target, onTarget);
            });
        }

        void show(b_2 t) {
            target = t;
            title.setText(t.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, t.titleSize);
            title.setTextColor(color(t.titleColor != 0 ? t.titleColor : t.textColor, Color.WHITE));
            description.setText(t.description);
            description.setTextSize(TypedValue.COMPLEX_UNIT_SP, t.descriptionSize);
            description.setTextColor(color(t.descriptionColor != 0 ? t.descriptionColor : t.textColor, Color.WHITE));
            if (t.typeface != null) {
                title.setTypeface(t.typeface);
                description.setTypeface(t.typeface);
            }
            if (t.icon != null && t.tint) t.icon.mutate().setTint(color(t.outerColor, 0xFF1E88E5));
            requestLayout();
            invalidate();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            touchX = event.getX();
            touchY = event.getY();
            return super.onTouchEvent(event);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            Rect bounds = targetBounds();
            float gap = radius(bounds) + dp(24);
            texts.setTranslationY(bounds.centerY() < getHeight() / 2
                    ? bounds.centerY() + gap - texts.getTop()
                    : bounds.centerY() - gap - texts.getHeight() - texts.getTop());
        }

        /**
         * Draws the finished picture in one pass, whereas TapTargetView animates the circles
         * opening and pulses the target.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            Rect bounds = targetBounds();
            float cx = bounds.exactCenterX(), cy = bounds.exactCenterY(), radius = radius(bounds);
            float top = texts.getTop() + texts.getTranslationY(), outer = radius * 2;
            for (float x : new float[]{texts.getLeft(), texts.getRight()}) {
                for (float y : new float[]{top, top + texts.getHeight()}) {
                    outer = Math.max(outer, (float) Math.hypot(x - cx, y - cy) + dp(16));
                }
            }
            int layer = canvas.saveLayer(null, null);
            canvas.drawColor(alpha(color(target.dimColor, Color.BLACK), 0.3f));
            paint.setColor(alpha(color(target.outerColor, 0xFF1E88E5), target.outerAlpha));
            if (target.shadow) paint.setShadowLayer(dp(8), 0, dp(2), 0x66000000);
            canvas.drawCircle(cx, cy, outer, paint);
            paint.clearShadowLayer();
            paint.setColor(color(target.targetColor, Color.WHITE));
            if (target.transparent) paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setXfermode(null);
            canvas.restoreToCount(layer);
            Drawable icon = target.icon;
            if (icon != null) {
                int w = icon.getIntrinsicWidth() / 2, h = icon.getIntrinsicHeight() / 2;
                icon.setBounds((int) cx - w, (int) cy - h, (int) cx + w, (int) cy + h);
                icon.draw(canvas);
            }
        }

        /** The target's bounds in this overlay's coordinates. */
        private Rect targetBounds() {
            int[] origin = new int[2];
            getLocationInWindow(origin);
            Rect bounds;
            if (target.view != null) {
                int[] at = new int[2];
                target.view.getLocationInWindow(at);
                bounds = new Rect(at[0], at[1], at[0] + target.view.getWidth(), at[1] + target.view.getHeight());
            } else {
                bounds = new Rect(target.rect);
            }
            bounds.offset(-origin[0], -origin[1]);
            return bounds;
        }

        private float radius(Rect bounds) {
            return Math.max(dp(target.radius), Math.max(bounds.width(), bounds.height()) / 2f);
        }

        private int color(int res, int fallback) {
            return res == 0 ? fallback : getContext().getColor(res);
        }

        private int alpha(int color, float alpha) {
            return (color & 0xFFFFFF) | (Math.round(alpha * 255) << 24);
        }

        private int dp(float value) {
            return Math.round(value * getResources().getDisplayMetrics().density);
        }
    }
}
