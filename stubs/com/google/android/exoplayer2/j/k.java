package com.google.android.exoplayer2.j;

/** Stand-in for ExoPlayer's DefaultBandwidthMeter (shrunk name), written from this app's calls; it measures nothing. */
public class k implements d_2 {
}
