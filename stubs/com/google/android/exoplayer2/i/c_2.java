package com.google.android.exoplayer2.i;

/** Stand-in for ExoPlayer's DefaultTrackSelector (shrunk name), written from this app's calls. */
public class c_2 extends h {

    public c_2(a_2.a_3 trackSelectionFactory) {
    }
}
