package com.google.android.exoplayer2;

import android.content.Context;

/** Stand-in for ExoPlayerFactory (shrunk name), written from this app's calls: {@code j_2.a(context, trackSelector)}. */
public final class j_2 {

    private j_2() {
    }

    public static af a(Context context, com.google.android.exoplayer2.i.h trackSelector) {
        return new af();
    }
}
