package com.a.a.c.d.c;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/** Stand-in for Glide's DrawableTransitionOptions under its shrunk name ({@code c_2.c()}), written from this app's calls. */
public class c_2 extends DrawableTransitionOptions {

    private c_2() {
    }
}
