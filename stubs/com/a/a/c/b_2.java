package com.a.a.c;

import com.bumptech.glide.load.DecodeFormat;

/** Stand-in for Glide's DecodeFormat under its shrunk name, written from this app's calls. */
public final class b_2 {

    public static final DecodeFormat PREFER_ARGB_8888 = DecodeFormat.PREFER_ARGB_8888;

    private b_2() {
    }
}
