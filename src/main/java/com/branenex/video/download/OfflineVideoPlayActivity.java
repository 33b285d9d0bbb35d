/*
 * Opens a saved file from one of two intent extras. When imagePath is present, the player view is
 * hidden and the path is handed on with imgPreview. Otherwise the preview is hidden, and a player
 * is built, attached to the player view and given the file at videoPath. The player exists only on
 * the video branch, and onDestroy calls j() on it only when it was made.
 */
package com.branenex.video.download;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.af;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.ui.PlayerView;
import com.branenex.video.download.facebook.R;

import java.io.File;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows a saved file: the "imagePath" extra as a picture, or plays the "videoPath" extra.
 */
public class OfflineVideoPlayActivity extends AppCompatActivity {

    ImageView imgPreview;
    PlayerView playerView;
    af player;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_video_play);
        imgPreview = findViewById(R.id.imgPreview);
        playerView = findViewById(R.id.exo_player_view);

        String imagePath = getIntent().getStringExtra("imagePath");
        // The image check comes first, so an intent carrying both extras shows the picture and
        // videoPath is ignored.
        if (imagePath != null) {
            playerView.setVisibility(View.GONE);
            com.a.a.c_2.a(this).a(imagePath).a(imgPreview);
            // Returning here leaves player null, which is what onDestroy tests before touching it.
            return;
        }
        imgPreview.setVisibility(View.GONE);
        player = j_2.a(this, new com.google.android.exoplayer2.i.c_2(
                new com.google.android.exoplayer2.i.a_2.a_3(new com.google.android.exoplayer2.j.k())));
        playerView.setPlayer(player);
        // When imagePath is absent, videoPath must be set: new File with a null path throws
        // NullPointerException before anything plays.
        player.a(new com.google.android.exoplayer2.g.d_2(Uri.fromFile(new File(getIntent().getStringExtra("videoPath"))),
                new com.google.android.exoplayer2.j.o("exoplayer_video"), new com.google.android.exoplayer2.d.c_2(), null, null));
        player.a(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.j();
        }
    }
}
