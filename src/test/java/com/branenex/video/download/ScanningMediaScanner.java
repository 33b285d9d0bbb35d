package com.branenex.video.download;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/** The device's media scanner: it reports each scanned file back, as a phone's does. */
@Implements(MediaScannerConnection.class)
public class ScanningMediaScanner {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        if (callback == null) return;
        for (String path : paths) callback.onScanCompleted(path, Uri.fromFile(new File(path)));
    }
}
