package com.google.android.exoplayer2.g;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.d.h;
import com.google.android.exoplayer2.j.o;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for ExoPlayer's ExtractorMediaSource (shrunk name), written from this app's calls
 * ({@code new d_2(uri, dataSourceFactory, extractorsFactory, null, null)}): the media can be played
 * when its data source opens and holds at least a media header's 8 bytes.
 */
public class d_2 implements f_2 {

    private static final int HEADER = 8;

    private final Uri uri;
    private final o dataSourceFactory;

    public d_2(Uri uri, o dataSourceFactory, h extractorsFactory, Handler eventHandler, Object eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public void prepareSource() throws IOException {
        try (InputStream in = dataSourceFactory.open(uri)) {
            if (in.readNBytes(HEADER).length < HEADER) {
                throw new IOException("None of the available extractors could read the stream: " + uri);
            }
        }
    }
}
