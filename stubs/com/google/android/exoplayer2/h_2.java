package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's ExoPlaybackException (shrunk name), written from this app's calls: the cause of a failed playback. */
public class h_2 extends Exception {

    public h_2(Throwable cause) {
        super(cause);
    }
}
