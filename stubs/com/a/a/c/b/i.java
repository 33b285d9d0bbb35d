package com.a.a.c.b;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Stand-in for Glide's DiskCacheStrategy under its shrunk name ({@code i.a}), written from this app's calls. */
public class i extends DiskCacheStrategy {

    private i() {
    }
}
