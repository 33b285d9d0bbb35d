package com.branenex.video.download;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/**
 * The device's media scanner: it reports each scanned file back, as a phone's does, on a
 * background thread and later than the screen's work at hand (a phone's scan is a call into the
 * media provider): once the main thread has nothing else to run.
 */
@Implements(MediaScannerConnection.class)
public class ScanningMediaScanner {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        if (callback == null) return;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!Looper.getMainLooper().getQueue().isIdle()) {
                    main.post(this);
                    return;
                }
                new Thread(() -> {
                    for (String path : paths) callback.onScanCompleted(path, Uri.fromFile(new File(path)));
                }).start();
            }
        });
    }
}
