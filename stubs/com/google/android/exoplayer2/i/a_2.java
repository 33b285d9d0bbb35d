package com.google.android.exoplayer2.i;

import com.google.android.exoplayer2.j.d_2;

/** Stand-in for ExoPlayer's AdaptiveTrackSelection (shrunk name), written from this app's calls: only its factory {@code a_3}. */
public class a_2 {

    public static class a_3 {

        public a_3(d_2 bandwidthMeter) {
        }
    }
}
