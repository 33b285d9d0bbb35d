package com.google.android.exoplayer2.i;

/** Stand-in for ExoPlayer's TrackSelectionArray (shrunk name), written from this app's listener overrides; never sent. */
public class g {
}
