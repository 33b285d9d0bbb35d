/*
 * Plays one video, given by the "ID" extra, in an embedded player and lets the user save it and
 * share it to a chosen app. onCreate starts fetchVideoInfo, which reads a JSON reply for stream
 * links and passes the chosen link and the title to onSelected through listener, which is this
 * activity. Those two fields are what downloadVideo needs. Each share row checks the network, and
 * for three rows that the app is installed, then calls downloadVideo with an option number. A file
 * already on disk is shared at once through shareVideo; otherwise a download dialog gets the URL,
 * the file name and the option.
 */
package com.branenex.video.download;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.ac;

import com.dailymotion.android.player.sdk.PlayerWebView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.branenex.video.download.callback.KeyValueCallback;
import com.branenex.video.download.facebook.R;
import com.branenex.video.download.fragment.DownloadDailyMotionVideoDialog;
import com.branenex.video.download.network.ServiceFactory;
import com.branenex.video.download.network.VideoService;
import com.branenex.video.download.util.ApiConstants;
import com.branenex.video.download.util.NetworkUtil;

import e.b_2;
import e.d_2;
import e.l;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PlayDailyMotionVideo extends AppCompatActivity implements KeyValueCallback {

    /**
     * Found by id in onCreate rather than bound; its click runs fetchVideoInfo again.
     */
    Button btnDownload;

    private static final String logTag = "PlayDailyMotionVideo";
    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @BindView(R.id.adView)
    AdView adView;

    /**
     * Set in onCreate; onPause, onResume, toggleFullscreen and setFullscreen use it without a null
     * check, so they rely on onCreate having run.
     */
    private PlayerWebView playerWebView;
    /**
     * Must be set before any fetchVideoInfo, because the reply handler calls it without a null
     * check.
     */
    KeyValueCallback listener;

    /**
     * The dialog most recently opened by downloadVideo; each new download replaces the reference.
     */
    private DownloadDailyMotionVideoDialog downloadDialog;


    @BindView(R.id.parentLayour)
    RelativeLayout parentLayout;


    /**
     * Taken from the "ID" extra; fetchVideoInfo puts it in the request path.
     */
    String videoId;
    /**
     * Null until a fetch succeeds; downloadVideo will not start while it is.
     */
    String videoUrl;
    String videoTitle;
    Toolbar toolbar;
    CardView cardDownload;
    ProgressBar progressBar;

    /**
     * True while the player fills the screen; only setFullscreen writes it.
     */
    private boolean isFullscreen = false;
    private VideoService apiService;
    public static boolean isActive;
    TextView txtSize;
    String streamUrl, streamTitle;

    public PlayDailyMotionVideo() {
        // This service is replaced by a new one built on ApiConstants.BASE_URL at the start of
        // each fetchVideoInfo.
        apiService = ServiceFactory.createService(VideoService.class, "https://api.dailymotion.com/");
    }

    @OnClick(R.id.lnrMore)
    public void onMoreClick(View view) {

        // Connectivity is checked first, so no download or share starts offline.
        if (NetworkUtil.isConnected()) {
                    // Option 8 matches no app branch in shareVideo, so an existing file goes to
                    // the system chooser.
                    downloadVideo(8);
            return;
        }
        Snackbar.make(parentLayout, "No Internet !!", Snackbar.LENGTH_LONG).a();
    }


    @OnClick(R.id.lnrFacebook)
    public void onFacebook(View view) {
        // The installed check comes before the network check, so a missing app is reported even
        // when offline.
        if (isPackageInstalled("com.facebook.katana")) {


            if (NetworkUtil.isConnected())
                downloadVideo(4);
            else
                Snackbar.make(parentLayout, "No Internet !!", Snackbar.LENGTH_LONG).a();
        } else {

            Snackbar.make(parentLayout, "Facebook is not installed...", Snackbar.LENGTH_LONG).a();
        }
    }


    @OnClick(R.id.lnrInsta)
    public void onInsta(View view) {
        // Same order as the Facebook row: the message shown depends on which check fails first.
        if (isPackageInstalled("com.instagram.android")) {

            if (NetworkUtil.isConnected())
                downloadVideo(3);
            else
                Snackbar.make(parentLayout, "No Internet !!", Snackbar.LENGTH_LONG).a();
        } else {
            Snackbar.make(parentLayout, "Instagram is not installed...", Snackbar.LENGTH_LONG).a();
        }
    }


    @OnClick(R.id.lnrWhatsapp)
    public void onWhatsapp(View view) {

        // Installed app first, then the network, then downloadVideo(1), which pins the share to
        // this package.
        if (isPackageInstalled("com.whatsapp")) {

            if (NetworkUtil.isConnected()) downloadVideo(1);


            else
                Snackbar.make(parentLayout, "No Internet !!", Snackbar.LENGTH_LONG).a();
        } else {

            Snackbar.make(parentLayout, "WhatsApp is not installed...", Snackbar.LENGTH_LONG).a();
        }

    }


    private void shareVideo(int option, File videoFile) {

        // A file URI of the saved video, attached as EXTRA_STREAM in every branch.
        Uri videoURI = Uri.fromFile(videoFile);

        // The package name is lowercased with Locale.ENGLISH so the store link in the text does
        // not change with the device language, e.g. under a Turkish locale an "I" would otherwise
        // become a dotless i.
        String sharingMessage = "\n\n" + getString(R.string.save_image_created) + " App\n\nDownload app get awesome video status !\n\n https://play.google.com/store/apps/details?id=" + getPackageName().toLowerCase(Locale.ENGLISH);

        if (option == 1) {
            try {
                Intent vidIntent = new Intent(Intent.ACTION_SEND);
                vidIntent.setPackage("com.whatsapp");
                vidIntent.setType("video/*");
                vidIntent.putExtra(Intent.EXTRA_SUBJECT, "Whatsapp Video Status");
                vidIntent.putExtra(Intent.EXTRA_TEXT, sharingMessage);
                vidIntent.putExtra(Intent.EXTRA_STREAM, videoURI);
                startActivity(vidIntent);
            } catch (ActivityNotFoundException e) {
                // runOnUiThread keeps the toast on the main thread whichever thread reaches this
                // catch.
                PlayDailyMotionVideo.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Toast.makeText(PlayDailyMotionVideo.this, "WhatsApp not installed", Toast.LENGTH_SHORT).show();

                    }
                });

            }
        } else if (option == 2) {
            try {
                Intent vidIntent = new Intent(Intent.ACTION_SEND);
                vidIntent.setPackage("com.instagram.android");
                vidIntent.setType("video/*");
                vidIntent.putExtra(Intent.EXTRA_SUBJECT, "Whatsapp Video Status");
                vidIntent.putExtra(Intent.EXTRA_TEXT, sharingMessage);
                vidIntent.putExtra(Intent.EXTRA_STREAM, videoURI);
                startActivity(vidIntent);
            } catch (ActivityNotFoundException e) {
                PlayDailyMotionVideo.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Toast.makeText(PlayDailyMotionVideo.this, "Instagram not installed", Toast.LENGTH_SHORT).show();

                    }
                });

            }
        } else if (option == 4) {
            try {
                Intent vidIntent = new Intent(Intent.ACTION_SEND);
                vidIntent.setPackage("com.facebook.katana");
                vidIntent.setType("video/*");
                vidIntent.putExtra(Intent.EXTRA_SUBJECT, "Whatsapp Video Status");
                vidIntent.putExtra(Intent.EXTRA_TEXT, sharingMessage);
                vidIntent.putExtra(Intent.EXTRA_STREAM, videoURI);
                startActivity(vidIntent);
            } catch (ActivityNotFoundException e) {
                PlayDailyMotionVideo.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PlayDailyMotionVideo.this, "Facebook not installed", Toast.LENGTH_SHORT).show();

                    }
                });

            }
        } else {
            try {
                Intent vidIntent = new Intent(Intent.ACTION_SEND);
                vidIntent.setType("video/*");
                vidIntent.putExtra(Intent.EXTRA_SUBJECT, "Whatsapp Video Status");
                vidIntent.putExtra(Intent.EXTRA_TEXT, sharingMessage);
                vidIntent.putExtra(Intent.EXTRA_STREAM, videoURI);
                startActivity(Intent.createChooser(vidIntent, "Share Video Status"));
            } catch (ActivityNotFoundException e) {

                PlayDailyMotionVideo.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PlayDailyMotionVideo.this, "Something wrong !", Toast.LENGTH_SHORT).show();

                    }
                });
            }
        }

    }


    /**
     * Returns true when the package manager knows the package and false on NameNotFoundException;
     * the result depends only on whether the lookup throws.
     */
    private boolean isPackageInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    /* Store the fullscreen state and switch the player's fullscreen button accordingly */
    private void setFullscreen(boolean enabled) {
        isFullscreen = enabled;

        // Switch the fullscreen button to represent the current state
        playerWebView.setFullscreenButton(isFullscreen);
    }

    /**
     * Requests the video's title and h264 stream fields; on a reply that response.b() accepts, it
     * parses the text from response.c().g() as JSON and stores a link through listener.onSelected.
     * Each call builds a new service and sends a fresh request, so after repeated taps the last
     * success decides the stored link.
     */
    private void fetchVideoInfo() {

        apiService = ServiceFactory.createService(VideoService.class, ApiConstants.BASE_URL);
        // The video ID goes in the path, and the fields list names the title and five stream keys.
        apiService.fetchUrl("https://www.dailymotion.com/json/video/" + videoId + "?fields=title,stream_h264_url,stream_h264_ld_url,stream_h264_hq_url,stream_h264_hd_url,stream_h264_hd1080_url").a(new d_2<ac>() {
            @Override
            public void a(b_2<ac> call, l<ac> response) {

                if (response.b()) {

                    try {
                        String jsonData = response.c().g();
                        Log.e("-----------", "onRestrstrstrstrstrstrsponse: " + jsonData);

                        JSONObject jsonObject = new JSONObject(jsonData);

                        // A link is chosen only when at least one of these three keys is present;
                        // otherwise streamUrl, videoUrl and videoTitle keep their earlier values.
                        if (jsonObject.has("stream_h264_hq_url") || jsonObject.has("stream_h264_ld_url") || jsonObject.has("stream_h264_url")) {

                            // optString returns the text "null" for a JSON null, so a null hq
                            // entry selects the ld stream; e.g.
                            // {"stream_h264_hq_url":null,"stream_h264_ld_url":"u"} gives streamUrl
                            // "u".
                            if (jsonObject.optString("stream_h264_hq_url").equals("null")) {
                                streamUrl = jsonObject.getString("stream_h264_ld_url");
                                streamTitle = jsonObject.getString("title");

                                Log.e(logTag, "onResponse:------------------URL---------stream_h264_ld_url------------------ " + streamUrl);
                                listener.onSelected(streamUrl, streamTitle);


                            } else {

                                // When the hq entry holds a string, that string becomes the link
                                // and the ld entry is not read.
                                streamUrl = jsonObject.getString("stream_h264_hq_url");
                                streamTitle = jsonObject.getString("title");
                                Log.e(logTag, "onResponse:------------------URL-------------stream_h264_hq_url-------------- " + streamUrl);
                                listener.onSelected(streamUrl, streamTitle);
                            }

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // A response that response.b() rejects is logged with response.a() and changes
                    // no state.
                    Log.e(logTag, "onResponse: " + response.a());
                }
            }

            @Override
            public void a(b_2<ac> call, Throwable t) {

            }
        });

    }


    /**
     * downloadVideo reads these two fields, and waits for a successful fetch to set them.
     */
    @Override
    public void onSelected(String url, String title) {

        videoTitle = title;
        videoUrl = url;

    }


    /**
     * Called from the share rows on the main thread. The file name and the dialog both come from
     * the current videoTitle and videoUrl, so a later fetch changes what the next call uses. The
     * option passes unchanged to shareVideo or to the dialog.
     */
    public void downloadVideo(int option) {

        if (playerWebView != null) {
            playerWebView.b();
        }

        // Before the stream info has come, there is no URL to download and no title to name the
        // file by.
        if (videoUrl == null) {
            Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show();
            return;
        }

        // Saved videos go in a folder named by the app_name string at the root of external
        // storage, created on first use; SearchResultActivity writes its JSON files to the same
        // folder.
        File directory = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));

        if (!directory.exists()) {
            directory.mkdirs();
        }

        // Slashes become underscores so a title cannot reach into subfolders; e.g. "Top 10/2
        // Clips" is saved as "Top 10_2 Clips.mp4".
        String fileTitle = toFileName(videoTitle);
        File videoFile = new File(directory, fileTitle + ".mp4");

        // A file already saved under this name is shared instead of downloaded again, so two
        // videos with the same title map to one file.
        if (videoFile.exists()) {

            // An earlier dialog gets b() only when its c() is non-null and showing; any other
            // dialog is left alone.
            if (downloadDialog != null && downloadDialog.c() != null && downloadDialog.c().isShowing()) {

                downloadDialog.b();
            }


            Toast.makeText(this, "Already Exist", Toast.LENGTH_SHORT).show();
            shareVideo(option, videoFile);

        } else {

                // The dialog receives the bare title without ".mp4", the stream URL and the same
                // option.
                downloadDialog = DownloadDailyMotionVideoDialog.newInstance(videoUrl, fileTitle, option);
                downloadDialog.b(true);
                downloadDialog.a(getSupportFragmentManager(), "showSpeed");
        }

    }

    /**
     * Null stays null; otherwise each '/' and '\' becomes '_', e.g. "a/b\c" becomes "a_b_c".
     */
    private static String toFileName(String name) {
        if (name == null) {
            return null;
        }
        return name.replace('/', '_').replace('\\', '_');
    }

    /**
     * Flips isFullscreen first, so the branch below lays out for the new state. Entering
     * fullscreen hides the toolbar, requests sensor landscape and stretches the player over the
     * whole layout. Leaving restores the toolbar, sensor portrait and a 280 dp player below the
     * app bar.
     */
    public void toggleFullscreen() {
        setFullscreen(!isFullscreen);

        RelativeLayout.LayoutParams params;

        if (isFullscreen) {
            toolbar.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            // 280 dp is converted to pixels with the display density and truncated to an int, e.g.
            // density 2.75 gives 770 and density 1.5 gives 420.
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (280 * getResources().getDisplayMetrics().density));
            // Without the BELOW rule the player would sit at the top of the RelativeLayout over
            // the app bar.
            params.addRule(RelativeLayout.BELOW, R.id.appbar);
        }

        playerWebView.setLayoutParams(params);
    }

    /**
     * In fullscreen, back leaves fullscreen instead of closing the screen. A device merely turned
     * to landscape closes as usual.
     */
    @Override
    public void onBackPressed() {

        // toggleFullscreen sets the flag back to false, so a second back press takes the super
        // path.
        if (isFullscreen) {
            toggleFullscreen();
            if (playerWebView != null)
                playerWebView.b();

        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the bound views exist; txtTitle, adView
        // and parentLayout are null until it runs.
        setContentView(R.layout.activity_play_daily_motion_video);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("TITLE"));
        videoId = getIntent().getStringExtra("ID");


        setSupportActionBar(toolbar);
        // Set here, before the fetchVideoInfo below, because that request's reply calls listener.
        listener = this;
        btnDownload = findViewById(R.id.btnDownload);
        if (getSupportActionBar() != null) {
            getSupportActionBar().b(true);
            getSupportActionBar().a(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    finish();
                }
            });

        }

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        txtSize = findViewById(R.id.txtSize);
        progressBar = findViewById(R.id.splash_screen_progress_bar);
        cardDownload = findViewById(R.id.cardDownload);

        Log.e(logTag, "onCreate: " + "getIntent().getStringExtra" + getIntent().getStringExtra("ID"));
        playerWebView = findViewById(R.id.dm_player_web_view);
        // The player gets the same "ID" extra that fetchVideoInfo uses, so the fetched stream
        // matches the video shown.
        playerWebView.a(getIntent().getStringExtra("ID"));

        // Each tap sends a new info request; the tap does not start a download.
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fetchVideoInfo();

            }
        });


        txtTitle.setText(getIntent().getStringExtra("TITLE"));
        // Fetched as the screen opens, so a share row tapped after the reply already has a link.
        fetchVideoInfo();

        playerWebView.setEventListener(new PlayerWebView.b_2() {
            @Override
            public void a(String name, HashMap<String, String> parameters) {

                // Only the fullscreen request is handled; the player's other events are ignored.
                switch (name) {
                    case "fullscreen_toggle_requested":
                        PlayDailyMotionVideo.this.toggleFullscreen();
                        break;
                }

            }
        });

    }


    @Override
    protected void onPause() {
        super.onPause();

        // Uses the same API 11 gate as onResume, so the player is paused and resumed together with
        // the activity.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            playerWebView.onPause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            playerWebView.onResume();
        }


    }


}
