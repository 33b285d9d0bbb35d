package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's Player (shrunk name), written from this app's calls: it holds the event listener. */
public interface y {

    /**
     * The player's event listener (shrunk names), told on the main thread. Every callback has an
     * empty default body; the stand-in player sends the ones marked below.
     */
    interface b_2 {

        default void a(ag timeline, Object manifest, int reason) {
        }

        default void a(com.google.android.exoplayer2.g.n trackGroups, com.google.android.exoplayer2.i.g trackSelections) {
        }

        /** Loading started (true) or stopped (false). Sent. */
        default void c(boolean isLoading) {
        }

        /** Play-when-ready or the state changed: 1 idle, 2 buffering, 3 ready. Sent. */
        default void a(boolean playWhenReady, int playbackState) {
        }

        default void a_(int repeatMode) {
        }

        default void a_(boolean shuffleModeEnabled) {
        }

        /** The media could not be played. Sent. */
        default void a(h_2 error) {
        }

        default void b(int reason) {
        }

        default void a(w playbackParameters) {
        }

        default void d_() {
        }
    }
}
