package com.a.a;

import com.bumptech.glide.Priority;

/** Stand-in for Glide's Priority under its shrunk name, written from this app's calls. */
public final class g_2 {

    public static final Priority HIGH = Priority.HIGH;

    private g_2() {
    }
}
