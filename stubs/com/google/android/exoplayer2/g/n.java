package com.google.android.exoplayer2.g;

/** Stand-in for ExoPlayer's TrackGroupArray (shrunk name), written from this app's listener overrides; never sent. */
public class n {
}
