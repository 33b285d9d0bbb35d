package com.google.android.exoplayer2.i;

/** Stand-in for ExoPlayer's TrackSelector (shrunk name), written from this app's calls. The stand-in player plays one track, so nothing is selected. */
public abstract class h {
}
