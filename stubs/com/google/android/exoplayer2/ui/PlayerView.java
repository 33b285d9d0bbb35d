package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.af;
import com.google.android.exoplayer2.h_2;
import com.google.android.exoplayer2.y;

/**
 * Stand-in for ExoPlayer's PlayerView, written from this app's calls (setPlayer, setUseController).
 * The player renders nothing, so the view shows its state in words: "Idle", "Buffering", "Playing",
 * "Paused" or the error. With the controller in use (the default), tapping it toggles play/pause.
 */
public class PlayerView extends FrameLayout {

    private final TextView status;
    private af player;
    private boolean useController = true;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        status = new TextView(context);
        status.setTextColor(Color.WHITE);
        status.setText("Idle");
        status.setOnClickListener(v -> {
            if (useController && player != null) {
                player.a(!player.d());
            }
        });
        addView(status, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setPlayer(final af player) {
        this.player = player;
        status.setText("Idle");
        player.a(new y.b_2() {
            @Override
            public void a(boolean playWhenReady, int playbackState) {
                if (PlayerView.this.player == player && playbackState != 1) {
                    status.setText(playbackState == 2 ? "Buffering" : playWhenReady ? "Playing" : "Paused");
                }
            }

            @Override
            public void a(h_2 error) {
                if (PlayerView.this.player == player) {
                    status.setText("Can't play: " + error.getMessage());
                }
            }
        });
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }
}
