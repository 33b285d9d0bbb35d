package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's PlaybackParameters (shrunk name), written from this app's listener overrides; never sent. */
public class w {
}
