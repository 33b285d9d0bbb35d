package com.google.android.exoplayer2.j;

/** Stand-in for ExoPlayer's BandwidthMeter (shrunk name), written from this app's calls. */
public interface d_2 {
}
