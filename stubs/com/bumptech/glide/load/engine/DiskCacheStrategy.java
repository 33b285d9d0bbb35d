package com.bumptech.glide.load.engine;

/**
 * Stand-in for Glide's DiskCacheStrategy, written from this app's calls ({@code DiskCacheStrategy.a},
 * the shrunk name of the one strategy the app picks). The stand-in loader keeps no disk cache, so
 * every request fetches again.
 */
public class DiskCacheStrategy {

    public static final DiskCacheStrategy a = new DiskCacheStrategy();

    protected DiskCacheStrategy() {
    }
}
