package com.bumptech.glide.load.resource.drawable;

/**
 * Stand-in for Glide's DrawableTransitionOptions, written from this app's calls: {@code c()}, the
 * cross-fade. The stand-in loader sets pictures at once, so this only keeps the call chain.
 */
public class DrawableTransitionOptions {

    protected DrawableTransitionOptions() {
    }

    public static DrawableTransitionOptions c() {
        return new DrawableTransitionOptions();
    }
}
