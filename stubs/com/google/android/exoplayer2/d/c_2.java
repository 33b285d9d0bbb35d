package com.google.android.exoplayer2.d;

/** Stand-in for ExoPlayer's DefaultExtractorsFactory (shrunk name), written from this app's calls. */
public class c_2 implements h {
}
