/*
 * Shows one video full screen. A background task turns a watch page into a playable stream URL,
 * and that URL is played in a player view. Beside it sits a list of related entries read from JSON
 * on external storage or in the assets, plus buttons to share the video file or a link. Control
 * starts in onCreate, which reads the launch intent extras and runs LoadVideoTask; its extraction
 * callback picks a stream and calls startPlayer, and also sets videoUrl for the share paths.
 * Picking a card or thumbnail from the related list runs the same task with the new id. onPause
 * writes videoURL, position and currentTitle into the activity's own intent, and onResume reads
 * them back to rebuild a player, so the intent carries state between those two callbacks.
 */
package com.branenex.video.download.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.af;
import com.google.android.exoplayer2.ag;
import com.google.android.exoplayer2.g.n;
import com.google.android.exoplayer2.h_2;
import com.google.android.exoplayer2.j.k;
import com.google.android.exoplayer2.j.o;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.w;
import com.google.android.exoplayer2.y;
import com.google.android.gms.ads.AdView;
import com.branenex.video.download.adapter.NativeAdWrapperAdapter;
import com.branenex.video.download.adapter.RelatedVideoAdapter;
import com.branenex.video.download.callback.CardItemListener;
import com.branenex.video.download.callback.PageCallback;
import com.branenex.video.download.callback.ThumbnailCardListener;
import com.branenex.video.download.facebook.R;
import com.branenex.video.download.model.CachedVideo;
import com.branenex.video.download.model.ResultPage;
import com.branenex.video.download.model.SearchItem;
import com.branenex.video.download.util.NetworkUtil;
import com.branenex.video.download.util.SBApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements three callback interfaces: taps from the related adapters come back through
 * onCardSelected and onThumbnailSelected, page results through onPageLoaded, and failures through
 * onFailure.
 */
public class PlayVideo extends android.support.v7.app.e_2 implements CardItemListener, ThumbnailCardListener, PageCallback {

    private static final String TAG = "PlayVideo";
    private static final int versionFlag = Build.VERSION.SDK_INT < 9 ? 1 : 7;
    TextView titleView;
    SBApp app;
    @BindView(R.id.pb_yvide_detail)
    ProgressBar pbVid;
    PlayerView playerView;
    af player;
    @BindView(R.id.rv_movie_detail_related)
    RecyclerView rvRelatedVideo;
    /**
     * Stream URL chosen by the extraction callback in LoadVideoTask; null until then. shareVia
     * hands it to the download dialog, and onPause stores it for onResume.
     */
    String videoUrl;
    com.google.android.exoplayer2.j.d_2 bandwidthMeter;
    @BindView(R.id.tv_player_error)
    TextView txtNoVideoError;
    com.google.android.exoplayer2.i.h trackSelector;
    o dataSourceFactory;
    com.google.android.exoplayer2.d.h extractorsFactory;
    com.google.android.exoplayer2.g.f_2 mediaSource;
    Uri videoUri;
    android.support.design.widget.d_2 shareDialog;
    boolean isReady = false;
    @BindView(R.id.dfd)
    RelativeLayout parentLayout;

    @BindView(R.id.adView)
    AdView mAdView;
    /**
     * Id from the "ID" extra. Unlike currentVideoId it does not change when another card is
     * picked, and it is the id onSaveInstanceState stores.
     */
    private String videoId;
    private String title;
    /**
     * Id now shown. Set by onCreate and by each card or thumbnail pick, and passed to the link
     * share dialog.
     */
    private String currentVideoId;
    private String currentImage;
    private String currentTitle;
    private String isFullScreen;
    /**
     * Set in onCreate; every LoadVideoTask gets this prefix followed by a bare video id.
     */
    private String youtubeWatchPrefix;
    private DownloadDailyMotionVideoDialog downloadDialog;
    private LinearLayoutManager layoutManager;
    private RelatedVideosAdapter relatedAdapter;
    private RelatedVideoAdapter shortsAdapter;
    /**
     * Starts empty, so a failed load still gives the adapter a non-null list. onPageLoaded refills
     * this same instance.
     */
    private ArrayList<SearchItem> videoList = new ArrayList<>();
    private ArrayList<CachedVideo> shortList = new ArrayList<>();

    private VideoFetchController playerHelper;
    private com.facebook.ads.g bannerAd;
    /**
     * From the "isFromFragment" extra, default 0. Mode 1 reads related videos from external
     * storage, mode 2 loads shorts from external storage, and any other value reads the bundled
     * asset.
     */
    private int sourceMode;
    /**
     * Base name of the related JSON file without ".json". When it is null, onCreate loads no
     * related list.
     */
    private String query = "";
    private String flag;

    /**
     * Sizes the buffer from available(), reads once, and decodes the bytes with the platform
     * default charset. An IOException from open or read goes to the caller.
     */
    public static String readAsset(String filename, Context context) throws IOException {
        AssetManager manager = context.getAssets();
        InputStream inputStream = manager.open(filename);
        byte[] data = new byte[inputStream.available()];
        inputStream.read(data);
        inputStream.close();
        return new String(data);
    }

    /**
     * Status 1, 2 and 4 each pin the intent to one fixed package, so no chooser appears. Any other
     * status, such as 8 from onMoreClick, goes through a chooser titled Share Video Status. Every
     * variant carries the same subject, text and file stream.
     */
    private void shareFile(final int status, File file) {

        Uri uri;
        uri = Uri.fromFile(file);

        // The app name string followed by a store listing link built from the lower-cased package
        // name.
        String extraText = "\n\n" + getString(R.string.save_image_created) + " App\n\n" + "Download app get awesome video status !\n\n" + " https://play.google.com/store/apps/details?id=" + getPackageName().toLowerCase(Locale.ENGLISH);
        try {
            if (status == 1) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setPackage("com.whatsapp");
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Whatsapp" + " Video Status");
                shareIntent.putExtra(Intent.EXTRA_TEXT, extraText);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(shareIntent);
            } else if (status == 2) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setPackage("com.instagram.android");
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Whatsapp" + " Video Status");
                shareIntent.putExtra(Intent.EXTRA_TEXT, extraText);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(shareIntent);
            } else if (status == 4) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setPackage("com.facebook.katana");
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Whatsapp" + " Video Status");
                shareIntent.putExtra(Intent.EXTRA_TEXT, extraText);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(shareIntent);
            } else {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Whatsapp" + " Video Status");
                shareIntent.putExtra(Intent.EXTRA_TEXT, extraText);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(shareIntent, "Share Video Status"));
            }
        } catch (ActivityNotFoundException anfe) {
            // startActivity throws when the pinned package has no matching activity. The toast
            // names the missing app for status 1, 2 or 4 and falls back to a generic message for
            // anything else.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String message = "Something wrong !";
                    if (status == 1) {
                        message = "WhatsApp not installed";
                    } else if (status == 2) {
                        message = "Instagram not installed";
                    } else if (status == 4) {
                        message = "Facebook not installed";
                    }
                    Toast.makeText(PlayVideo.this, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Looks for <external storage>/<app_name>/<currentTitle>.mp4, e.g. a title "Song" gives
     * ".../<app_name>/Song.mp4". If that file exists it is shared at once. Otherwise the download
     * dialog is opened with the stream URL the player uses, the title and the same status value.
     */
    private void shareVia(int status) {

        if (player.d()) {
            player.a(false);
        }
        String filePath = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name);
        final File dir = new File(filePath);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir, currentTitle + ".mp4");
        if (file.exists()) {

            shareFile(status, file);

        } else {

            // videoUrl stays null until the extraction callback has picked a stream, so a share
            // before that hands the dialog a null URL.
            downloadDialog = DownloadDailyMotionVideoDialog.newInstance(videoUrl, currentTitle, status);
            downloadDialog.b(true);
            downloadDialog.a(this.f(), "showSpeed");
        }

    }

    /**
     * True when the package manager knows the package. NameNotFoundException is the only failure
     * turned into false.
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
     * Sets a fresh vertical layout manager, fills videoList from one of two JSON shapes, shuffles
     * it and installs the ad-wrapped adapter. Example: query "music" reads <app_name>/music.json
     * from external storage in mode 1, or the asset music.json otherwise.
     */
    private void loadRelatedVideos() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvRelatedVideo.setLayoutManager(layoutManager);

        // 1: related videos come from a downloaded JSON file, otherwise from the bundled assets
        if (sourceMode == 1) {
            try {
                // This file must hold a bare JSON array of items.
                FileInputStream inputStream = new FileInputStream(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/" + query + ".json");
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                try {
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                } finally {
                    // Closing the reader in finally also closes the wrapped stream, even when
                    // readLine throws.
                    bufferedReader.close();
                }
                String json = stringBuilder.toString();
                com.google.a.e_2 gson = new com.google.a.e_2();
                // Parsing into a JSONArray makes malformed text throw JSONException here. The
                // array's re-serialized text, not the raw file text, is what gson.a receives
                // together with the List<SearchItem> type token.
                JSONArray jsonArray = new JSONArray(json);
                Type listType = new com.google.a.c.a_2<List<SearchItem>>() {
                }.b();

                videoList = gson.a(jsonArray.toString(), listType);


            } catch (IOException e) {
                // An IOException, for example a missing file, is only printed, and videoList keeps
                // its earlier contents.
                e.printStackTrace();
            } catch (JSONException e) {
                // malformed JSON leaves the list unchanged
            }
        } else {
            Log.e("-----", "initAdapter:----------------------------------- " + query + ".json");
            String json = null;
            try {
                json = readAsset(query + ".json", PlayVideo.this);
                com.google.a.e_2 gson = new com.google.a.e_2();
                JSONObject jsonObject = new JSONObject(json);
                // The asset has a different shape: an object whose "item" key holds the array. A
                // missing key throws JSONException.
                JSONArray jsonArray = jsonObject.getJSONArray("item");
                Type listType = new com.google.a.c.a_2<List<SearchItem>>() {
                }.b();

                videoList = gson.a(jsonArray.toString(), listType);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                // malformed JSON leaves the list unchanged
            }
        }

        // The order changes on each load. An empty list left by a failed read passes through
        // unchanged and gives an empty adapter.
        Collections.shuffle(videoList);
        Collections.shuffle(videoList);

        relatedAdapter = new RelatedVideosAdapter(this, videoList, this);
        // relatedAdapter is wrapped in NativeAdWrapperAdapter, built from the native ad id string
        // and the app's ad manager. The wrapper, not relatedAdapter, is what the list shows.
        NativeAdWrapperAdapter nativeAdWrapperAdapter = NativeAdWrapperAdapter.AdBuilder.newBuilder(getResources().getString(R.string.facebook_native_ad), relatedAdapter, app.getAdManager()).build();

        rvRelatedVideo.setAdapter(nativeAdWrapperAdapter);
    }

    @Override
    public void onCardSelected(CardView view, SearchItem item) {
        // The current id and title are updated first, so later shares and the link dialog refer to
        // the new video. The views are then reset as onPreExecute does, and a new LoadVideoTask
        // starts.
        currentVideoId = item.getId().getVideoId();
        currentTitle = item.getSnippet().getTitle();
        txtNoVideoError.setVisibility(View.GONE);
        playerView.setVisibility(View.GONE);
        pbVid.setVisibility(View.VISIBLE);
        titleView.setText(currentTitle);
        new LoadVideoTask().execute(youtubeWatchPrefix + item.getId().getVideoId());
    }

    @Override
    public void onThumbnailSelected(CardView view, CachedVideo video) {
        // Same flow as onCardSelected, with the id taken from a cached video.
        currentVideoId = video.getYoutubeVideoId();
        currentTitle = video.getTitle();
        txtNoVideoError.setVisibility(View.GONE);
        playerView.setVisibility(View.GONE);
        pbVid.setVisibility(View.VISIBLE);
        titleView.setText(currentTitle);
        new LoadVideoTask().execute(youtubeWatchPrefix + video.getYoutubeVideoId());
    }

    @Override
    public void onPageLoaded(ResultPage page, String query) {
        // Clears and refills the list object the adapter was built with instead of assigning a new
        // list, so relatedAdapter keeps referring to the current items.
        videoList.clear();
        videoList.addAll(page.getItems());
        relatedAdapter.e();
    }

    /**
     * Builds a new player for the given stream URL on every call, after releasing the one before.
     * Any exception is only logged, and playerView has already been made visible by then.
     */
    public void startPlayer(String url) {
        try {
            Log.e(TAG, "onCreate: -------------------------------------------------------------------------step 5");
            playerView.setVisibility(View.VISIBLE);
            //1. Create a default TrackSelector
            bandwidthMeter = new k();
            trackSelector =
                    new com.google.android.exoplayer2.i.c_2(new com.google.android.exoplayer2.i.a_2.a_3(bandwidthMeter));

            //2. Create the player
            if (player != null)
                player.j();
            player =
                    j_2.a(this, trackSelector);

            // The URL comes straight from the extractor result. It is parsed into a Uri and paired
            // with a data source factory built with the string exoplayer_video.
            videoUri = Uri.parse(url);
            dataSourceFactory = new o("exoplayer_video");
            extractorsFactory = new com.google.android.exoplayer2.d.c_2();
            mediaSource = new com.google.android.exoplayer2.g.d_2(videoUri, dataSourceFactory, extractorsFactory, null, null);
            playerView.setPlayer(player);
            player.a(mediaSource);

            //4. Its Listener
            player.a(new y.b_2() {
                @Override
                public void a(ag timeline, Object manifest, int reason) {

                }

                @Override
                public void a(n trackGroups, com.google.android.exoplayer2.i.g trackSelections) {

                }

                @Override
                public void a(
                        h_2 error) {
                    // Only the view is hidden. pbVid keeps its state and no error text appears,
                    // unlike the null-result path in LoadVideoTask.
                    playerView.setVisibility(View.GONE);
                    Log.e(TAG, "onPlayerError: " + error.getMessage());

                }

                @Override
                public void a(w playbackParameters) {

                }

                @Override
                public void a(boolean playWhenReady, int playbackState) {
                    Log.e("PlayFragment", "Listener-onPlayerStateChanged..." + playbackState);
                    // State 1 and any unlisted value leave the progress bar as it is.
                    switch (playbackState) {
                        case 2: // buffering
                            pbVid.setVisibility(View.VISIBLE);
                            break;
                        case 1: // idle
                            break;
                        case 3: // ready
                            pbVid.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void a_(int repeatMode) {

                }

                @Override
                public void a_(boolean shuffleModeEnabled) {

                }

                @Override
                public void b(int position) {

                }

                @Override
                public void c(boolean isLoading) {
                    // This callback and the state callback both drive pbVid, so whichever fires
                    // last decides whether it is visible.
                    if (isLoading) {
                        pbVid.setVisibility(View.VISIBLE);
                    } else {
                        pbVid.setVisibility(View.GONE);
                    }

                }

                @Override
                public void d_() {

                }
            });

            //5. Start playing the prepared file
            player.a(true);
        } catch (Exception e) {
            Log.e("MainAcvtivity", " exoplayer error " + e.toString());
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy applies its font handling to views inflated
        // by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onFailure(String reason) {
        // Acts only when downloadDialog exists and its c() result is non-null and showing;
        // otherwise the failure is ignored.
        if (downloadDialog != null) {
            if (downloadDialog.c() != null && downloadDialog.c().isShowing()) {
                downloadDialog.b();
            }
        }
    }

    /**
     * Mirrors loadRelatedVideos for CachedVideo entries shown by the thumbnail adapter, without
     * shuffling. Only mode 2 reads the file, so for any other mode shortList stays as it was.
     */
    public void loadRelatedShorts() {

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvRelatedVideo.setLayoutManager(layoutManager);

        if (sourceMode == 2) {
            try {

                NetworkUtil.log(PlayVideo.class.getSimpleName(), "App" + query);

                // Same path rule as loadRelatedVideos: <app_name>/<query>.json on external
                // storage, holding a bare array.
                FileInputStream inputStream = new FileInputStream(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/" + query + ".json");
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                try {
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                } finally {
                    bufferedReader.close();
                }
                String json = stringBuilder.toString();
                com.google.a.e_2 gson = new com.google.a.e_2();
                JSONArray jsonArray = new JSONArray(json);
                Type listType = new com.google.a.c.a_2<List<CachedVideo>>() {
                }.b();

                shortList = gson.a(jsonArray.toString(), listType);


            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                // malformed JSON leaves the list unchanged
            }
        }

        // Built even when the read failed, in which case the list is empty on the first load.
        shortsAdapter = new RelatedVideoAdapter(this, shortList, this);

        NativeAdWrapperAdapter nativeAdWrapperAdapter = NativeAdWrapperAdapter.AdBuilder.newBuilder(getResources().getString(R.string.facebook_native_ad), shortsAdapter, app.getAdManager()).build();
        rvRelatedVideo.setAdapter(nativeAdWrapperAdapter);
    }

    @Override
    public void onBackPressed() {
        // shareDialog is set only by onShareLink, so it stays null until a link share has been
        // opened.
        if (shareDialog != null) {
            shareDialog.b();
        }
        // Called before super.onBackPressed handles the back press.
        app.showInterstitialAd();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //remove bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.vl_section_ex5_item);

        // setContentView has to come first; the @BindView fields such as mAdView and pbVid are
        // used only after this call.
        ButterKnife.a(this);
        playerHelper = new VideoFetchController(this);
        videoId = getIntent().getStringExtra("ID");
        currentVideoId = videoId;
        title = getIntent().getStringExtra("TITLE");
        currentTitle = title;
        currentImage = getIntent().getStringExtra("IMG");
        isFullScreen = getIntent().getStringExtra("IS_FULL_SCREEN");
        flag = getIntent().getStringExtra("flag");
        // A missing extra gives 0, which selects the asset branch of loadRelatedVideos.
        sourceMode = getIntent().getIntExtra("isFromFragment", 0);
        query = getIntent().getStringExtra("query");

        // This banner is added to banner_container in code, while mAdView comes from the layout;
        // the two listeners below switch between them.
        bannerAd = new com.facebook.ads.g(this, getResources().getString(R.string.facebook_banner_ad_id), com.facebook.ads.f_2.c);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);

        // When this banner reports an error through the callback taking adError, mAdView is made
        // visible again.
        bannerAd.setAdListener(new com.facebook.ads.d_2() {
            @Override
            public void a(com.facebook.ads.a_2 ad, com.facebook.ads.c_2 adError) {
                // Ad error callback
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void a(com.facebook.ads.a_2 ad) {

            }

            @Override
            public void b(com.facebook.ads.a_2 ad) {

            }

            @Override
            public void c(com.facebook.ads.a_2 ad) {

            }
        });
        // Must be set before loadRelatedVideos or loadRelatedShorts run, since both read
        // app.getAdManager().
        app = (SBApp) getApplication();

        playerView = findViewById(R.id.exo_player_view);
        titleView = findViewById(R.id.txtTitle1);
        titleView.setText(currentTitle);
        titleView.setSelected(true);
        // Has to be set before the LoadVideoTask below builds its URL; otherwise string
        // concatenation would start the URL with null.
        youtubeWatchPrefix = "http://youtube.com/watch?v=";


        com.google.android.gms.ads.c_2 adRequest = new com.google.android.gms.ads.c_2.a_2()
                .a();
        mAdView.a(adRequest);
        // On mAdView's error callback it is hidden and bannerAd.a() is called, so bannerAd.a()
        // runs only after mAdView fails.
        mAdView.setAdListener(new com.google.android.gms.ads.a_2() {
            @Override
            public void a(int errorCode) {
                super.a(errorCode);
                mAdView.setVisibility(View.GONE);
                bannerAd.a();

            }
        });

        Log.e(TAG, "onCreate: -------------------------------------------------------------------------step 1");
        // Starts the chain the step logs trace: step 2 in onPreExecute, step 3 in extractStream,
        // step 5 in startPlayer once a stream is chosen, and step 4 in onPostExecute.
        new LoadVideoTask().execute(youtubeWatchPrefix + currentVideoId);

        // A null query skips the list entirely. Mode 2 loads shorts; every other mode loads
        // related videos.
        if (query != null) {
            if (sourceMode == 2) {
                loadRelatedShorts();
            } else
                loadRelatedVideos();
        } else {
            Log.e(TAG, "onCreate: Null Query Passed");
        }

        // IS_FULL_SCREEN equal to "1" hides the socialMedia share bar; any other non-null value
        // shows it.
        if (isFullScreen.equals("1"))
            findViewById(R.id.socialMedia).setVisibility(View.GONE);
        else
            findViewById(R.id.socialMedia).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkUtil.log(TAG, "onDestroy");
    }

    @OnClick(R.id.fb_share)
    public void onFacebook(View v) {
        // Checks that the package is installed, then connectivity, and only then calls shareVia
        // with status 4, which shareFile pins to that same package.
        if (!isAppInstalled("com.facebook.katana")) {
            Snackbar.a(parentLayout, "Facebook is not installed...", Snackbar.LENGTH_LONG).a();
        } else {
            if (NetworkUtil.isNetworkAvailable()) {
                shareVia(4);
            } else
                Snackbar.a(parentLayout, "No Internet !!", Snackbar.LENGTH_LONG).a();
        }
    }

    @OnClick(R.id.insta_share)
    public void onInsta(View v) {
        if (!isAppInstalled("com.instagram.android")) {
            Snackbar.a(parentLayout, "Instagram is not installed...", Snackbar.LENGTH_LONG).a();
        } else {
            if (NetworkUtil.isNetworkAvailable()) {
                shareVia(3);
            } else
                Snackbar.a(parentLayout, "No Internet !!", Snackbar.LENGTH_LONG).a();
        }
    }

    @OnClick(R.id.more_share)
    public void onMoreClick(View v) {
        // No install check here; status 8 is not one of the pinned values, so a finished file
        // always ends in the chooser.
        if (NetworkUtil.isNetworkAvailable()) {
            shareVia(8);
        } else Snackbar.a(parentLayout, "No Internet !!", Snackbar.LENGTH_LONG).a();
    }

    @Override
    protected void onPause() {
        super.onPause();
        NetworkUtil.log(TAG, "onPause");

        if (player != null)
            player.j();

        // The extras go into the activity's own intent, which getIntent returns again in onResume.
        // The keys videoURL and position must match what onResume reads.
        getIntent().putExtra("videoURL", videoUrl);
        getIntent().putExtra("position", player.p());
        getIntent().putExtra("currentTitle", currentTitle);
    }

    /**
     * Request 101 counts as granted only if every entry in grantResults is granted. An empty
     * grantResults array leaves allGranted false and is handled as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 101: {
                boolean allGranted = false;
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        allGranted = true;
                    } else {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    // permission was granted
                    shareVia(1);
                } else {

                    // permission denied
                    if (android.support.v4.app.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        android.support.v7.app.d_2.a_2 builder = new android.support.v7.app.d_2.a_2(this);
                        builder.a("Need Storage Permission");
                        builder.b("This app needs phone permission.");
                        builder.a("Grant", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // Asks again under the same code 101, so the answer returns to
                                    // this method. Below Android M, Grant only closes the dialog.
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                                }
                            }
                        });
                        builder.b("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        builder.c();
                    } else {
                        Toast.makeText(this, "Unable to get Permission", Toast.LENGTH_LONG).show();
                    }

                }
                return;

            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Acts only if a player already exists. getLong returns 0 when the key is missing; the key
        // is written by the two-argument onSaveInstanceState below.
        if (player != null)
            player.a(savedInstanceState.getLong("position"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        NetworkUtil.log(TAG, "onResume");
        // Rebuilds a player from the videoURL extra stored by onPause. On the first resume after
        // onCreate that extra is absent and getStringExtra returns null; any exception from the
        // build is caught and logged. startPlayer, reached later from the extraction callback,
        // replaces the player built here.
        try {
            playerView.setVisibility(View.VISIBLE);
            //1. Create a default TrackSelector
            bandwidthMeter = new k();
            trackSelector =
                    new com.google.android.exoplayer2.i.c_2(new com.google.android.exoplayer2.i.a_2.a_3(bandwidthMeter));

            //2. Create the player
            player =
                    j_2.a(this, trackSelector);

            videoUri = Uri.parse(getIntent().getStringExtra("videoURL"));
            dataSourceFactory = new o("exoplayer_video");
            extractorsFactory = new com.google.android.exoplayer2.d.c_2();
            mediaSource = new com.google.android.exoplayer2.g.d_2(videoUri, dataSourceFactory, extractorsFactory, null, null);
            playerView.setPlayer(player);
            player.a(mediaSource);
            // The position extra defaults to 0 when onPause has not stored one.
            player.a(
                    getIntent().getLongExtra("position", 0));
            //4. Its Listener
            player.a(new y.b_2() {
                @Override
                public void a(ag timeline, Object manifest, int reason) {

                }

                @Override
                public void a(n trackGroups, com.google.android.exoplayer2.i.g trackSelections) {

                }

                @Override
                public void a(
                        h_2 error) {

                }

                @Override
                public void a(w playbackParameters) {

                }

                @Override
                public void a(boolean playWhenReady, int playbackState) {
                    Log.v("PlayFragment", "Listener-onPlayerStateChanged..." + playbackState);
                    // 3: ready
                    if (playbackState == 3) {
                        pbVid.setVisibility(View.GONE);
                    }
                }

                @Override
                public void a_(int repeatMode) {

                }

                @Override
                public void a_(boolean shuffleModeEnabled) {

                }

                @Override
                public void b(int position) {

                }

                @Override
                public void c(boolean isLoading) {
                    if (isLoading) {
                        pbVid.setVisibility(View.VISIBLE);
                    } else {
                        pbVid.setVisibility(View.GONE);
                    }
                }

                @Override
                public void d_() {

                }
            });

            player.a(false);
            if (!player.d()) {
                pbVid.setVisibility(View.VISIBLE);
            } else {
                pbVid.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            Log.e("MainAcvtivity", " exoplayer error " + e.toString());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stores videoId, the id from the launch intent, not currentVideoId, so a card picked
        // later is not what gets saved.
        savedInstanceState.putString("currentVideoID", videoId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Saved before the super call; onRestoreInstanceState reads it back under the same key.
        outState.putLong("position", player.p());
        super.onSaveInstanceState(outState, outPersistentState);

    }

    @OnClick(R.id.ll_share_with_share_link)
    public void onShareLink(View v) {
        // The dialog gets the current id and title and the image from the IMG extra; card picks do
        // not update currentImage. It is kept in shareDialog so onBackPressed can reach it.
        shareDialog = ShareVideoLinkDialogFragment.newInstance(currentVideoId, currentTitle, currentImage);
        shareDialog.b(true);
        shareDialog.a(this.f(), "link");
    }

    @OnClick(R.id.whatsapp_share)
    public void onWhatsapp(View v) {
        if (!isAppInstalled("com.whatsapp")) {
            Snackbar.a(parentLayout, "WhatsApp is not installed...", Snackbar.LENGTH_LONG).a();
        } else {
            if (NetworkUtil.isNetworkAvailable()) {
                shareVia(1);
            } else
                Snackbar.a(parentLayout, "No Internet !!", Snackbar.LENGTH_LONG).a();
        }
    }

    /**
     * Takes one watch URL. The Integer result is always null and only leads to a log line. The
     * work is done by an anonymous a.a.a.c_2 subclass whose override taking the SparseArray picks
     * the stream.
     */
    private class LoadVideoTask extends AsyncTask<String, Integer, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Resets the views the same way card selection does, so error text left by an earlier
            // failed video disappears.
            txtNoVideoError.setVisibility(View.GONE);
            playerView.setVisibility(View.GONE);
            pbVid.setVisibility(View.VISIBLE);
            Log.e(TAG, "onCreate: -------------------------------------------------------------------------step 2");
        }

        protected Integer extractStream(String... strings) {
            Log.e(TAG, "onCreate: -------------------------------------------------------------------------step 3");
            // The subclass is started with a(url, true, false); the SparseArray result arrives in
            // its override below.
            new a.a.a.c_2(PlayVideo.this) {
                @Override
                public void a(SparseArray<a.a.a.d_2> ytFiles, a.a.a.b_2 vMeta) {
                    if (ytFiles != null) {
                        // SparseArray iterates keys in ascending order, so the lowest key that
                        // qualifies wins. Example: keys 18 with height 360 and 22 with height 720
                        // both pass; 18 comes first and is played.
                        for (int i = 0; i < ytFiles.size(); i++) {
                            int itag = ytFiles.keyAt(i);
                            a.a.a.d_2 ytFile = ytFiles.get(itag);

                            // Just add videos in a decent format => height -1 = audio
                            if (ytFile.b().b() == -1 || ytFile.b().b() >= 360) {
                                // startPlayer runs before videoUrl is assigned, and the return
                                // stops at the first match. If no entry qualifies, nothing starts
                                // and the views keep the state onPreExecute left.
                                startPlayer(ytFile.a());
                                videoUrl = ytFile.a();
                                return;
                            }
                        }
                    } else {
                        // A null SparseArray is the only case that shows the error text, and it
                        // also hides the progress bar.
                        playerView.setVisibility(View.GONE);
                        txtNoVideoError.setText("Video Not Available \uD83D\uDE12 !");
                        txtNoVideoError.setVisibility(View.VISIBLE);
                        pbVid.setVisibility(View.GONE);
                    }

                }
            }.a(strings[0].toString(), true, false);


            // Returns null right away; the stream choice happens in the callback, not through this
            // return value.
            return null;
        }

        /**
         * Called from onPostExecute; it calls the base onPostExecute and logs step 4.
         */
        protected void onTaskFinished(Integer result) {
            super.onPostExecute(result);
            Log.e(TAG, "onCreate: -------------------------------------------------------------------------step 4");
        }

        @Override
        protected Integer doInBackground(String... strings) {
            // doInBackground only delegates, so extractStream runs on the task's worker thread.
            return this.extractStream(strings);
        }

        @Override
        protected void onPostExecute(Integer result) {
            this.onTaskFinished(result);
        }
    }
}
