package com.google.android.exoplayer2.d;

/** Stand-in for ExoPlayer's ExtractorsFactory (shrunk name), written from this app's calls. */
public interface h {
}
