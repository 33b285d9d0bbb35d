package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.g.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ExoPlayer's SimpleExoPlayer (shrunk name), written from this app's calls. It renders
 * nothing: prepare ({@code a(mediaSource)}) opens the media off the main thread and tells the
 * listeners, on the main thread and after the current task (so a listener added right after
 * prepare hears it all), loading and buffering, then ready and loading done, or the error, loading
 * done and idle. It keeps play-when-ready, a position that advances with elapsed time while it
 * plays and is ready, seeking, and release (after which it tells nothing more and keeps its
 * position).
 */
public class af {

    private static final int IDLE = 1, BUFFERING = 2, READY = 3;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<y.b_2> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int state = IDLE;
    private boolean released;
    private long position;
    private long positionSince;

    af() {
    }

    /** Adds a listener. */
    public void a(y.b_2 listener) {
        listeners.add(listener);
    }

    /** Prepares the media source. */
    public void a(f_2 mediaSource) {
        setState(BUFFERING);
        main.post(() -> {
            if (!released) {
                for (y.b_2 listener : new ArrayList<>(listeners)) {
                    listener.c(true);
                    listener.a(playWhenReady, BUFFERING);
                }
            }
        });
        new Thread(() -> {
            Exception error = null;
            try {
                mediaSource.prepareSource();
            } catch (Exception e) {
                error = e;
            }
            h_2 failure = error == null ? null : new h_2(error);
            main.post(() -> prepared(failure));
        }).start();
    }

    private void prepared(h_2 error) {
        if (released) {
            return;
        }
        setState(error == null ? READY : IDLE);
        for (y.b_2 listener : new ArrayList<>(listeners)) {
            if (error == null) {
                listener.a(playWhenReady, READY);
                listener.c(false);
            } else {
                listener.a(error);
                listener.c(false);
                listener.a(playWhenReady, IDLE);
            }
        }
    }

    /** Sets play-when-ready. */
    public void a(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        keepPosition();
        this.playWhenReady = playWhenReady;
        if (!released) {
            for (y.b_2 listener : new ArrayList<>(listeners)) {
                listener.a(playWhenReady, state);
            }
        }
    }

    /** Play-when-ready. */
    public boolean d() {
        return playWhenReady;
    }

    /** Seeks to a position in milliseconds. */
    public void a(long positionMs) {
        position = positionMs;
        positionSince = SystemClock.elapsedRealtime();
    }

    /** The position in milliseconds. */
    public long p() {
        boolean playing = playWhenReady && state == READY && !released;
        return position + (playing ? SystemClock.elapsedRealtime() - positionSince : 0);
    }

    /** Releases the player. */
    public void j() {
        keepPosition();
        released = true;
    }

    private void setState(int state) {
        keepPosition();
        this.state = state;
    }

    /** Folds the time played so far into the position, before what decides playing changes. */
    private void keepPosition() {
        position = p();
        positionSince = SystemClock.elapsedRealtime();
    }
}
