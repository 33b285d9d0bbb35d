package com.d.a;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for TapTargetView's TapTarget, written from this app's calls: what one tutorial step
 * highlights (a view, or a rectangle in window coordinates), its title and description, and how
 * it is drawn. Colour setters take colour resource ids; sizes are in sp, the radius in dp.
 */
public class b_2 {
    final Rect rect;
    final View view;
    final String title;
    final String description;
    int outerColor, targetColor, titleColor, descriptionColor, textColor, dimColor;
    float outerAlpha = 0.96f;
    int titleSize = 20, descriptionSize = 18, radius = 44, id;
    Typeface typeface;
    Drawable icon;
    boolean shadow, cancelable = true, tint = true, transparent;

    private b_2(Rect rect, View view, String title, String description) {
        this.rect = rect;
        this.view = view;
        this.title = title;
        this.description = description;
    }

    public static b_2 a(Rect bounds, String title, String description) {
        return new b_2(new Rect(bounds), null, title, description);
    }

    public static b_2 a(View view, String title, String description) {
        return new b_2(null, view, title, description);
    }

    /** Outer circle colour. */
    public b_2 a(int colorRes) {
        outerColor = colorRes;
        return this;
    }

    /** Outer circle opacity, 0 to 1. */
    public b_2 a(float alpha) {
        outerAlpha = alpha;
        return this;
    }

    /** Target circle colour. */
    public b_2 b(int colorRes) {
        targetColor = colorRes;
        return this;
    }

    /** Colour of both texts where no own colour is given. */
    public b_2 c(int colorRes) {
        textColor = colorRes;
        return this;
    }

    public b_2 d(int titleColorRes) {
        titleColor = titleColorRes;
        return this;
    }

    public b_2 e(int descriptionColorRes) {
        descriptionColor = descriptionColorRes;
        return this;
    }

    public b_2 f(int titleSp) {
        titleSize = titleSp;
        return this;
    }

    public b_2 g(int descriptionSp) {
        descriptionSize = descriptionSp;
        return this;
    }

    /** Colour the rest of the screen is dimmed with. */
    public b_2 h(int colorRes) {
        dimColor = colorRes;
        return this;
    }

    public b_2 i(int id) {
        this.id = id;
        return this;
    }

    public b_2 j(int radiusDp) {
        radius = radiusDp;
        return this;
    }

    public b_2 a(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    /** Icon drawn in the target circle. */
    public b_2 a(Drawable icon) {
        this.icon = icon;
        return this;
    }

    /** Whether the target circle is a hole showing what lies under it. */
    public b_2 a(boolean transparentTarget) {
        transparent = transparentTarget;
        return this;
    }

    /** Whether the outer circle casts a shadow. */
    public b_2 b(boolean drawShadow) {
        shadow = drawShadow;
        return this;
    }

    /** Whether a tap outside the target cancels the sequence. */
    public b_2 c(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** Whether the icon is tinted with the outer circle colour. */
    public b_2 d(boolean tintIcon) {
        tint = tintIcon;
        return this;
    }
}
