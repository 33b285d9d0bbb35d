/*
 * Lets a user paste or auto-fill a post link, scrapes that page in the background for the video
 * and thumbnail addresses, previews the video with ExoPlayer, and saves it and hands it to another
 * app. Data moves in this order: searchVideo trims the typed link into the static pageUrl,
 * VideoScraper fetches that page and sets the static videoUrl and imageUrl, and showResult then
 * calls playVideo. The static videoUrl is the shared state that drives the rest: downloadVideo,
 * onResume and the save and restore hooks all read it. downloadVideo either shares a file already
 * saved through shareToApp or starts a downloader fragment. onResume, playVideo, onPause and
 * onSaveInstanceState all work on the one player field.
 */
package com.branenex.video.download;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.e_2;
import android.support.v7.widget.Toolbar;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a.a.c.b.i;
import com.a.a.c.d.c.c_2;
import com.a.a.g_2;
import com.google.android.exoplayer2.af;
import com.google.android.exoplayer2.ag;
import com.google.android.exoplayer2.g.f_2;
import com.google.android.exoplayer2.g.n;
import com.google.android.exoplayer2.h_2;
import com.google.android.exoplayer2.i.h;
import com.google.android.exoplayer2.j.d_2;
import com.google.android.exoplayer2.j.k;
import com.google.android.exoplayer2.j.o;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.w;
import com.google.android.exoplayer2.y;
import com.branenex.video.download.facebook.R;
import com.branenex.video.download.fragment.MusicallyVideoDownloaderFragment;
import com.branenex.video.download.util.AppPreferences;
import com.branenex.video.download.util.NetworkUtil;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import org.a.c.g;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Activity that holds one preview player at a time. videoUrl, pageUrl and imageUrl are static, so
 * they last as long as the process does, and a later instance of this screen sees the last scraped
 * values; that is what lets onResume rebuild the preview.
 */
public class MusicallyVideo extends e_2 {
    public static String TAG = MusicallyVideo.class.getSimpleName()+"----------------------------------";
    /**
     * Bound by ButterKnife in onCreate. The Snackbars in the share handlers are anchored to this
     * layout, so bind must have run before any of them is used.
     */
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    /**
     * Bound by ButterKnife, not findViewById. It is the target of the thumbnail load in both
     * onResume and playVideo.
     */
    @BindView(R.id.image)
    ImageView imgBack;
    Boolean flag;
    /**
     * Created in onCreate and dismissed in showResult and onDestroy. Each dismiss is guarded by
     * isShowing, so those calls are harmless when the dialog is not on screen.
     */
    ProgressDialog progressDialog;
    SharedPreferences prefs;
    EditText urlInput;
    RelativeLayout urlLayout;
    /**
     * Written by VideoScraper on its background thread and read there only, as plain text that
     * gets split to find the meta values.
     */
    g document;
    /**
     * Shared across the scrape, the player and the download. searchVideo sets pageUrl, the scraper
     * sets videoUrl and imageUrl, and onRestoreInstanceState can also set videoUrl from saved
     * state.
     */
    public static String videoUrl, pageUrl, imageUrl;
    public RelativeLayout dashboardLayout;
    Button searchButton,clearButton;
    PlayerView playerView;
    /**
     * Stays null until onResume or playVideo builds a player from a known videoUrl. That is why
     * onPause and onSaveInstanceState test it for null first.
     */
    af player;
    o dataSourceFactory;
    Uri videoUri;
    com.google.android.exoplayer2.d.h extractorsFactory;
    d_2 bandwidthMeter;
    h trackSelector;
    f_2 mediaSource;
    ProgressBar progressBar;
    Handler handler;
    AppPreferences appState;
    TextView noVideoText, titleText;
    String clipboardText;
    /**
     * Each downloadVideo call that finds no saved file replaces this with a new fragment for the
     * current URL.
     */
    private MusicallyVideoDownloaderFragment downloaderFragment;



    /**
     * Wraps the base context with Calligraphy so its fonts apply to the views this activity
     * inflates. The wrap has to happen here, before onCreate inflates the layout.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    /**
     * Builds the screen, fills the link box from the clipboard and wires the search and clear
     * buttons. The one-time walkthrough is built only while the stored tutorial count is zero.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        flag = false;
        handler = new Handler();

        // Binding must come before the @OnClick handlers can fire and before rootLayout is read.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Video Downloader For Musical.ly");
        a(toolbar);
        if (g() != null) {
            g().b(true);
            g().a(true);

            // Added only when g() returned non-null. The navigation arrow simply ends the
            // activity.
            toolbar.setNavigationOnClickListener(v -> finish());
        }

        titleText = findViewById(R.id.txtTitle1);
        noVideoText = findViewById(R.id.txtNoVideoError);
        playerView = findViewById(R.id.exo_player_view);
        progressBar = findViewById(R.id.pbVid);

        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStylee);

        prefs = getSharedPreferences("musically", Context.MODE_PRIVATE);

        urlInput = findViewById(R.id.post_url);

        urlLayout = findViewById(R.id.url_layout);
        dashboardLayout = findViewById(R.id.dashboard);

        searchButton = findViewById(R.id.search_image);

        clearButton = findViewById(R.id.calc_clear_txt_Prise);

        // Shows the clear button only while the box holds text. For example, typing one character
        // makes it visible, and deleting that character hides it again.
        urlInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence source, int start, int count, int after) {
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onTextChanged(CharSequence source, int start, int before, int count) {
                if(urlInput.length()>0)
                    clearButton.setVisibility(View.VISIBLE);
                else
                    clearButton.setVisibility(View.GONE);

            }
            public void afterTextChanged(Editable editable) {
            }
        });

        // Setting empty text fires the watcher above, which then hides this button.
        clearButton.setOnClickListener(v -> {
            urlInput.setText("");

        });

        // Before API 11 only the text clipboard exists, so its text is pasted as is, with no link
        // check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) //android 2.3
        {
            android.text.ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboardText = clipboard.getText().toString();
            urlInput.setText(clipboardText);

        } else {
            // On newer releases only a first clip item whose text contains the expected link
            // prefix is pasted. Any other clip leaves the box as it was, and an empty clipboard
            // just shows a toast.
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                    getSystemService(Context.CLIPBOARD_SERVICE);

            if (!(clipboard.hasPrimaryClip())) {

                Toast.makeText(getApplicationContext(), "Nothing to Paste", Toast.LENGTH_SHORT).show();

            } else {
                ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                // The whole clip text goes into the box, including any words around the link.
                // searchVideo cuts those away later.
                if (item.getText() != null && item.getText().toString().contains("https://www.musical.ly/v")) {
                    clipboardText = item.getText().toString();
                    urlInput.setText(clipboardText);

                }
            }
        }


        appState = new AppPreferences(this);

        searchButton.setOnClickListener(view -> {
            searchVideo(view);
        });

        // Both of the first two callbacks call markTutorialShown. The third callback does nothing.
        if (appState.getTutorialCount() == 0) {

            new com.d.a.c_2(MusicallyVideo.this)
                    .a(com.d.a.b_2.a(findViewById(R.id.search_image), "Search Musical.ly Video", "Just Click On Search Button You Don't Need To Paste It.")
                            .a(R.color.musically)
                            .a(0.96f)
                            .b(R.color.white)
                            .f(22)
                            .d(R.color.white)
                            .g(16)
                            .e(R.color.white)
                            .c(R.color.white)
                            .a(Typeface.SANS_SERIF)
                            .h(R.color.black)
                            .b(true)
                            .c(true)
                            .d(false)
                            .a(true)
                            .j(60))
                    .a(new com.d.a.c_2.a_2() {
                        @Override
                        public void a() {
                            appState.markTutorialShown();

                        }

                        @Override
                        public void a(com.d.a.b_2 view) {
                            appState.markTutorialShown();

                        }

                        @Override
                        public void a(com.d.a.b_2 view, boolean fromUser) {

                        }
                    })
                    .a();
        }

    }

    /**
     * Each share button first checks that its target app's package is installed, then that a
     * network is up, and only then calls downloadVideo with its own id. The id is carried through
     * to shareToApp.
     */
    @OnClick(R.id.formate_whatsapp)
    public void onWhatsapp(View mView) {
        if (!isAppInstalled("com.whatsapp")) {
            Snackbar.make(rootLayout, "WhatsApp is not installed...", Snackbar.LENGTH_LONG).a();
        } else {
            if (NetworkUtil.isNetworkAvailable()) {
                downloadVideo(1);
            } else {
                Snackbar.make(rootLayout, "No Internet !!", Snackbar.LENGTH_LONG).a();
            }
        }

    }

    /**
     * Same checks as the handler above, with its own package and id.
     */
    @OnClick(R.id.formate_insta)
    public void onInsta(View mView) {
        if (!isAppInstalled("com.instagram.android")) {
            Snackbar.make(rootLayout, "Instagram is not installed...", Snackbar.LENGTH_LONG).a();
        } else {
            if (NetworkUtil.isNetworkAvailable()) {
                downloadVideo(3);
            } else {
                Snackbar.make(rootLayout, "No Internet !!", Snackbar.LENGTH_LONG).a();
            }
        }
    }

    @OnClick(R.id.formate_facebook)
    public void onFacebook(View mView) {
        if (!isAppInstalled("com.facebook.katana")) {
            Snackbar.make(rootLayout, "Facebook is not installed...", Snackbar.LENGTH_LONG).a();
        } else {
            if (NetworkUtil.isNetworkAvailable()) {
                downloadVideo(4);
            } else {
                Snackbar.make(rootLayout, "No Internet !!", Snackbar.LENGTH_LONG).a();
            }
        }
    }

    @OnClick(R.id.share_other)
    public void onShareLink(View mView) {
    }

    /**
     * There is no install check here. Id 8 matches none of the package branches in shareToApp, so
     * the file goes to the system chooser.
     */
    @OnClick(R.id.download_other)
    public void onMoreClick(View mView) {
        if (NetworkUtil.isNetworkAvailable()) {
            downloadVideo(8);
        } else {
            Snackbar.make(rootLayout, "No Internet !!", Snackbar.LENGTH_LONG).a();
        }
    }


    /**
     * Sends the saved file with ACTION_SEND, adding a promo text that ends with this app's store
     * link. Ids 1, 2 and 4 pin the intent to one app's package, and any other id opens a chooser.
     * When the pinned package has no matching activity, startActivity throws
     * ActivityNotFoundException, and the catch turns that into a toast.
     */
    private void shareToApp(final int id, File file) {
        Uri uri = Uri.fromFile(file);
        // The package name is lowercased with a fixed English locale, so the link does not change
        // with the device language.
        String text = "\n\n" + getString(R.string.save_image_created) + " App\n\nDownload app get awesome video status !\n\n https://play.google.com/store/apps/details?id=" + getPackageName().toLowerCase(Locale.ENGLISH);
        if (id == 1) {
            try {
                Intent waIntent = new Intent(Intent.ACTION_SEND);
                waIntent.setPackage("com.whatsapp");
                waIntent.setType("video/*");
                waIntent.putExtra(Intent.EXTRA_SUBJECT, "Whatsapp Video Status");
                waIntent.putExtra(Intent.EXTRA_TEXT, text);
                waIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(waIntent);
            } catch (ActivityNotFoundException activityNotFoundException) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(MusicallyVideo.this, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else if (id == 2) {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setPackage("com.instagram.android");
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Whatsapp Video Status");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(intent);
            } catch (ActivityNotFoundException activityNotFoundException) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(MusicallyVideo.this, "Instagram not installed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else if (id == 4) {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setPackage("com.facebook.katana");
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Whatsapp Video Status");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(intent);
            } catch (ActivityNotFoundException activityNotFoundException) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(MusicallyVideo.this, "Facebook not installed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Whatsapp Video Status");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Wrapping the intent in createChooser makes the system show a picker each time
                // instead of using a default app.
                startActivity(Intent.createChooser(intent, "Share Video Status"));
            } catch (ActivityNotFoundException activityNotFoundException) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(MusicallyVideo.this, "Something wrong !", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not on the device, so that
     * exception is the "not installed" answer. GET_ACTIVITIES only adds activity info to a result
     * that is thrown away.
     */
    private boolean isAppInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Needs videoUrl, set by a successful scrape; before one there is nothing to download. The
     * local file name is the text after the last '/', plus ".mp4". For example ".../v/abc123" gives
     * "abc123.mp4". A URL ending in '/' gives just ".mp4".
     */
    private void downloadVideo(int id) {
        if (videoUrl == null) {
            Toast.makeText(MusicallyVideo.this, "Null URL !", Toast.LENGTH_SHORT).show();
            return;
        }

        // Files go to a folder named after the app at the root of external storage. mkdirs also
        // creates any missing parent folders.
        File path = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));
        if (!path.exists()) {
            path.mkdirs();
        }
        // Create output file path
        String videoName = videoUrl.substring(videoUrl.lastIndexOf('/') + 1);

        File outputFile = new File(path, videoName + ".mp4");

        // A file already on disk is shared at once, so repeated taps on the same video skip the
        // network. Otherwise the fragment receives the URL, the base name and the target id.
        if (outputFile.exists()) {
            shareToApp(id, outputFile);
        } else {
            downloaderFragment = MusicallyVideoDownloaderFragment.newInstance(videoUrl, videoName, id);
            downloaderFragment.b(true);
            downloaderFragment.a(f(), "showSpeed");
        }
    }


    /**
     * Rebuilds the preview from the static videoUrl whenever the activity comes back, so a video
     * found earlier shows again after a pause or a recreation. When videoUrl is null nothing is
     * built. The steps follow the same setup as playVideo.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: " );
        if (videoUrl != null) {
            try {
                Log.e(TAG, "playVideo: Video URL"+ videoUrl);
                Log.e(TAG, "playVideo: Image URL"+ imageUrl );

                Log.e(TAG, "playVideo: Image Url"+ imageUrl);
                com.a.a.g.e_2 options = new com.a.a.g.e_2()
                        .e();
                options=  com.a.a.g.e_2.a(new b.a.a.a.b_2(25, 3));
                options = options.a(com.a.a.c.b_2.PREFER_ARGB_8888);
                options = options.b(i.a);
                com.a.a.c_2.a(MusicallyVideo.this).a(imageUrl).a(new com.a.a.g.e_2().a(options).a(g_2.HIGH)).a(c_2.c()).a(imgBack);
                noVideoText.setVisibility(View.GONE);
                String videoName = videoUrl.substring(videoUrl.lastIndexOf('/') + 1);
                titleText.setText(videoName);

                Log.e(TAG, "onCreate: -------------------------------------------------------------------------step 5");

                playerView.setVisibility(View.VISIBLE);
                bandwidthMeter = new k();
                trackSelector = new com.google.android.exoplayer2.i.c_2(new com.google.android.exoplayer2.i.a_2.a_3(bandwidthMeter));
                player = j_2.a(MusicallyVideo.this, trackSelector);

                videoUri = Uri.parse(videoUrl);
                dataSourceFactory = new o("exoplayer_video");
                extractorsFactory = new com.google.android.exoplayer2.d.c_2();
                mediaSource = new com.google.android.exoplayer2.g.d_2(videoUri, dataSourceFactory, extractorsFactory, null, null);

                playerView.setUseController(false);
                playerView.setPlayer(player);
                player.a(mediaSource);
                player.a(new y.b_2() {
                    @Override
                    public void d_() {

                    }

                    @Override
                    public void a_(int repeatMode) {

                    }

                    @Override
                    public void a_(boolean shuffleModeEnabled) {

                    }

                    @Override
                    public void a(boolean playWhenReady, int playbackState) {
                        // Any state other than 2 or 3 leaves the progress bar as it is.
                        Log.e("PlayFragment", "Listener-onPlayerStateChanged..." + playbackState);
                        switch (playbackState) {
                            // buffering
                            case 2:
                                progressBar.setVisibility(View.VISIBLE);
                                break;
                            // ready
                            case 3:
                                progressBar.setVisibility(View.GONE);
                                break;
                        }
                    }

                    @Override
                    public void a(ag timeline, Object manifest, int reason) {

                    }

                    @Override
                    public void a(n trackGroups, com.google.android.exoplayer2.i.g trackSelections) {

                    }

                    @Override
                    public void b(int reason) {

                    }

                    @Override
                    public void c(boolean isLoading) {
                        // Loading changes also drive the bar, so this callback and the state
                        // callback can flip it back and forth. Whichever event arrives last
                        // decides.
                        if (isLoading) {

                            progressBar.setVisibility(View.VISIBLE);
                        } else {

                            progressBar.setVisibility(View.GONE);
                        }
                    }


                    @Override
                    public void a(h_2 error) {
                        // Playback errors are only logged, and the user sees no message.
                        Log.e(TAG, "onPlayerError: " + error.getMessage());
                        Log.e(TAG, "onPlayerError: " + error.getLocalizedMessage() );
                    }

                    @Override
                    public void a(w playbackParameters) {

                    }
                });

                player.a(true);
            } catch (Exception e) {
                Log.e("MainAcvtivity", " exoplayer error " + e.toString());
            }

        }
    }

    /**
     * Calls j() on the player when one exists. onResume builds a fresh player afterwards rather
     * than reusing this one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        NetworkUtil.log(TAG, "onPause");
        if (player != null) {
            player.j();
        }
    }

    /**
     * A dialog still showing when the activity is destroyed would leak its window, so it is
     * dismissed before super runs.
     */
    @Override
    public void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Cuts the typed link down to a page address and starts the scraper. With no network it does
     * nothing at all, and a link without "html" in it only prints a line.
     */
    void searchVideo(View view) {


        if (NetworkUtil.isNetworkAvailable()) {
            try {
                if (urlInput.getText().toString().isEmpty()) {
                    Toast.makeText(MusicallyVideo.this, "Null URL !", Toast.LENGTH_SHORT).show();
                } else if (urlInput.getText().toString().contains("html")) {
                    String[] finalUrlPart = urlInput.getText().toString().trim().split(".html");

                    String introWithoutLink = finalUrlPart[0];
                    String split[] = introWithoutLink.split("https://");

                    String final_extracted_url = split[1];

                    Log.e(TAG, "final_extracted_url:: https://" + final_extracted_url + ".html");
                    System.out.println("final_extracted_url:: https://" + final_extracted_url + ".html");

                    pageUrl = "https://" + final_extracted_url + ".html";

                    System.out.println("html :: " + pageUrl);


                    // The scraper ignores its arguments and reads pageUrl instead, so pageUrl has
                    // to be set before execute is called.
                    new VideoScraper().execute(new String[0]);


                } else {

                    System.out.println("Coming here");
                }
            } catch (Exception e) {
                System.out.println("e.getMessage()::::" + e.getMessage());
            }

        }
    }

    /**
     * Called from showResult on the UI thread after a scrape succeeds. It loads the thumbnail,
     * titles the screen with the last path segment, and builds a new player for the new address,
     * so each search replaces the preview.
     */
    public void playVideo(String videoUrl, String imageUrl) {
        try {
            Log.e(TAG, "playVideo: Video URL"+ videoUrl);
            Log.e(TAG, "playVideo: Image URL"+ imageUrl );

            noVideoText.setVisibility(View.GONE);

            Log.e(TAG, "playVideo: Image Url"+ imageUrl);
            com.a.a.g.e_2 options = new com.a.a.g.e_2()
                    .e();
            options=  com.a.a.g.e_2.a(new b.a.a.a.b_2(25, 3));
            options = options.a(com.a.a.c.b_2.PREFER_ARGB_8888);
            options = options.b(i.a);
             com.a.a.c_2.a(MusicallyVideo.this).a(imageUrl).a(new com.a.a.g.e_2().a(options).a(g_2.HIGH)).a(c_2.c()).a(imgBack);

            noVideoText.setVisibility(View.GONE);



            String videoName = videoUrl.substring(MusicallyVideo.videoUrl.lastIndexOf('/') + 1);
            titleText.setText(videoName);


            Log.e(TAG, "onCreate: -------------------------------------------------------------------------step 5");

            playerView.setVisibility(View.VISIBLE);
            bandwidthMeter = new k();
            trackSelector = new com.google.android.exoplayer2.i.c_2(new com.google.android.exoplayer2.i.a_2.a_3(bandwidthMeter));
            // The player of an earlier search is released before the new one replaces it.
            if (player != null) {
                player.j();
            }
            player = j_2.a(MusicallyVideo.this, trackSelector);

            videoUri = Uri.parse(videoUrl);
            dataSourceFactory = new o("exoplayer_video");
            extractorsFactory = new com.google.android.exoplayer2.d.c_2();
            mediaSource = new com.google.android.exoplayer2.g.d_2(videoUri, dataSourceFactory, extractorsFactory, null, null);
            playerView.setUseController(false);
            playerView.setPlayer(player);
            player.a(mediaSource);
            player.a(new y.b_2() {
                @Override
                public void d_() {

                }

                @Override
                public void a_(int repeatMode) {

                }

                @Override
                public void a_(boolean shuffleModeEnabled) {

                }

                @Override
                public void a(boolean playWhenReady, int playbackState) {
                    // States other than 2 and 3 leave the bar untouched, just as in onResume.
                    Log.e("PlayFragment", "Listener-onPlayerStateChanged..." + playbackState);
                    switch (playbackState) {
                        // buffering
                        case 2:
                            progressBar.setVisibility(View.VISIBLE);
                            break;
                        // ready
                        case 3:
                            progressBar.setVisibility(View.GONE);
                            break;
                    }
                }

                @Override
                public void a(ag timeline, Object manifest, int reason) {

                }

                @Override
                public void a(n trackGroups, com.google.android.exoplayer2.i.g trackSelections) {

                }

                @Override
                public void b(int reason) {

                }

                @Override
                public void c(boolean isLoading) {
                    // This callback also drives the bar, so its state depends on which of the two
                    // callbacks fired last.
                    if (isLoading) {

                        progressBar.setVisibility(View.VISIBLE);
                    } else {

                        progressBar.setVisibility(View.GONE);
                    }
                }


                @Override
                public void a(h_2 error) {
                    Log.e(TAG, "onPlayerError: " + error.getMessage());
                    Log.e(TAG, "onPlayerError: " + error.getLocalizedMessage() );
                }

                @Override
                public void a(w playbackParameters) {

                }
            });

            player.a(true);
        } catch (Exception e) {
            // Errors during setup are only logged. The view keeps whatever visibility changes
            // happened before the failure.
            Log.e("MainAcvtivity", " exoplayer error " + e.toString());
        }

    }

    /**
     * Runs after onStart and before onResume, so restoring videoUrl here lets onResume rebuild the
     * preview. In a newly created instance player is still null at this point, so the position
     * step is skipped. A missing "url" key gives null, which leaves onResume with nothing to
     * build.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (player != null) {
            player.a(savedInstanceState.getLong("position"));
        }
        videoUrl = savedInstanceState.getString("url");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Runs on every recreation, also before any search has made a player.
        if (player != null) {
            outState.putLong("position", player.p());
        }
        // The URL is stored even when it is null, and the restore step then puts the null back.
        outState.putString("url", videoUrl);
        super.onSaveInstanceState(outState);
    }

    /**
     * A raw AsyncTask, so the work methods cast between Object and String. As an inner class it
     * uses the activity's fields: document and the statics from the background thread, and the
     * views in the pre and post steps on the UI thread.
     */
    @SuppressLint("StaticFieldLeak")
    private class VideoScraper extends AsyncTask {
        /**
         * Fetches pageUrl with a fixed mobile browser user agent and pulls out the two meta
         * content values by splitting the page text, without parsing the markup. It returns the
         * video URL on success and an empty string on failure.
         */
        protected final String scrapePage(String... params) {
            try {
                document = org.a.c_2.a(pageUrl).b("Mozilla/5.0 (Linux; U; Android 4.1.1; en-us; Samsung Galaxy S2 - 4.1.1 - API 16 - 480x800 Build/JRO03S) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30").a();
                // pull the og:video:url and og:image meta values out of the page
                String[] videoParts = document.toString().split("og:video:url\" content=\"");
                // A page without the marker splits into one part only, so index 1 throws
                // ArrayIndexOutOfBoundsException. The catch below handles it and the method
                // returns the empty string.
                Log.e(TAG, " getVideo::2" + videoParts[1]);
                String[] imageParts = document.toString().split("og:image\" content=\"");
                Log.e(TAG, "imagelink 2 " + imageParts[1]);
                // Everything after the marker up to the first closing quote and bracket is the
                // value. For example, text of the form //cdn/v.mp4?a=1"> gives //cdn/v.mp4?a=1.
                String videoValueParts[] = videoParts[1].split("\">");
                String imageValueParts[] = imageParts[1].split("\">");
                videoUrl = "http:" + videoValueParts[0];
                System.out.println(" getVideo::3" + videoUrl);
                imageUrl = imageValueParts[0];

                // drop the query string from mpak-sinc1 links that are not api2 links
                if (!videoUrl.contains("api2"))
                    if (videoUrl.contains("mpak-sinc1"))
                        videoUrl = videoUrl.split("\\?")[0];
                return videoUrl;
            } catch (ArrayIndexOutOfBoundsException ex) {
                System.out.println("Do not cross size of array sir." + ex);
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("IOException in Scraping Data::" + e.toString());
            }

            // The empty string is the failure signal that showResult tests for.
            return "";
        }

        /**
         * Runs on the UI thread. It dismisses a showing dialog, then either reports that no data
         * was found and hides the bar, or, while a network is up, starts playback with the statics
         * the scrape just set.
         */
        protected void showResult(String result) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            if (result == "") {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(MusicallyVideo.this, "No Data Found !", Toast.LENGTH_SHORT).show();
                return;
            } else {
                if (NetworkUtil.isNetworkAvailable()) {
                    playVideo(videoUrl,imageUrl);
                }

            }
        }

        /**
         * Runs on the UI thread before the fetch. The bar shown here is hidden later by showResult
         * or by the player callbacks.
         */
        protected void onPreExecute() {

            super.onPreExecute();
            noVideoText.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * execute passes the String[0] array itself as the argument array, so the cast to String[]
         * succeeds even though the raw type hands over Object[].
         */
        @Override
        protected Object doInBackground(Object[] objects) {
            return scrapePage((String[]) objects);
        }

        /**
         * Runs on the UI thread with scrapePage's result. In the code here that result is always a
         * String.
         */
        @Override
        protected void onPostExecute(Object result) {
            showResult((String) result);
        }
    }

}
