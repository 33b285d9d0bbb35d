package com.google.android.exoplayer2.g;

import java.io.IOException;

/** Stand-in for ExoPlayer's MediaSource (shrunk name), written from this app's calls. */
public interface f_2 {

    /** Opens the media and reads enough of it to know it can be played; throws when it can't. Runs off the main thread. */
    void prepareSource() throws IOException;
}
