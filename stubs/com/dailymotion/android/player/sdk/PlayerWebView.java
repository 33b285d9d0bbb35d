package com.dailymotion.android.player.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.Button;

import java.util.HashMap;

import stub.Routing;

/**
 * Stand-in for the Dailymotion player view, written from this app's calls (PlayDailyMotionVideo):
 * a WebView that loads the video's embed page through {@link Routing#route} ({@code a(videoId)}),
 * pauses its video ({@code b()}), and owns a fullscreen button whose text shows the state set with
 * {@code setFullscreenButton}; pressing it sends "fullscreen_toggle_requested" to the event
 * listener.
 */
public class PlayerWebView extends WebView {

    /** The player's event listener: an event's name and its parameters, on the main thread. */
    public interface b_2 {

        void a(String event, HashMap<String, String> parameters);
    }

    private final Button fullscreenButton;
    private b_2 eventListener;

    public PlayerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        fullscreenButton = new Button(context);
        fullscreenButton.setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.a("fullscreen_toggle_requested", new HashMap<>());
            }
        });
        addView(fullscreenButton);
        setFullscreenButton(false);
    }

    /** Loads the video. */
    public void a(String videoId) {
        loadUrl(Routing.route("https://www.dailymotion.com/embed/video/" + videoId));
    }

    /** Pauses the video. */
    public void b() {
        evaluateJavascript("document.querySelectorAll('video').forEach(function(v){v.pause();});", null);
    }

    /** Shows on the fullscreen button whether the player is in fullscreen. */
    public void setFullscreenButton(boolean fullscreen) {
        fullscreenButton.setText(fullscreen ? "Exit fullscreen" : "Fullscreen");
    }

    public void setEventListener(b_2 listener) {
        eventListener = listener;
    }
}
