/*
 * Lists search results for the "QUERY" extra one page at a time and opens a player when a card is
 * tapped. Requests go through VideoFetchController. onResult appends a page to results, the list
 * the adapter was built on, and writes that page to a JSON file, while onError swaps the list for
 * an error panel. Pull-to-refresh sets resetOnLoad so the next result replaces the list, and
 * scrolling near the end asks for the next page, which loadMorePage remembers so the refresh
 * button can retry it.
 */
package com.branenex.video.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.a.e_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.branenex.video.download.adapter.AdWrapperAdapter;
import com.branenex.video.download.adapter.SearchVideoAdapter;
import com.branenex.video.download.callback.ThumbnailCardListener;
import com.branenex.video.download.facebook.R;
import com.branenex.video.download.fragment.PlayVideo;
import com.branenex.video.download.fragment.VideoFetchController;
import com.branenex.video.download.model.CachedVideo;
import com.branenex.video.download.model.CachedVideoList;
import com.branenex.video.download.util.EndlessScrollListener;
import com.branenex.video.download.util.NetworkUtil;
import com.branenex.video.download.util.SBApp;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SearchResultActivity extends ListenerActivity implements ThumbnailCardListener {

    @BindView(R.id.rvListing)
    RecyclerView rvListing;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    private VideoFetchController searchPresenter;

    /**
     * Its a(...) produces the text that onResult saves for each page.
     */
    e_2 gson = new e_2();

    @BindView(R.id.relNoNetworkError)
    RelativeLayout relNoNetworkError;

    @BindView(R.id.btnRefresh)
    Button btnRefresh;

    AdView adView;

    private String query, flag;
    private EndlessScrollListener scrollListener;
    /**
     * 1 from onPause until onResume, otherwise 0; read by the refresh button and by onCreate.
     */
    private int pauseState = 0;
    /**
     * The adapter was built on this list, so it is cleared and appended to in place rather than
     * replaced.
     */
    private ArrayList<CachedVideo> results = new ArrayList<>();
    private String pageToken = "";
    /**
     * 1 from a pull-to-refresh until the next onResult clears results and resets it to 0.
     */
    private int resetOnLoad = 0;
    /**
     * The page the last load-more asked for, which the refresh button asks for again; "0" (the
     * first page) until then.
     */
    private String loadMorePage = "0";
    String page;
    SBApp app;
    private SearchVideoAdapter adapter;


    /**
     * Needs layoutManager, so it must run after setupRecyclerView.
     */
    private void setupListeners() {


        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (!swipeRefresh.b()) {
                    swipeRefresh.setRefreshing(true);
                }
                // The request is for page + 1, e.g. 1 becomes "2"; the value is kept so the
                // refresh button can repeat it.
                loadMorePage = String.valueOf((page + 1));
                searchPresenter.requestVideoDetails(query, loadMorePage);
            }
        };
        rvListing.a(scrollListener);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.b_2() {
            @Override
            @SuppressLint("WrongConstant")
            public void a() {


                if (NetworkUtil.isConnected()) {

                    // Marks the coming reply as a replacement, so onResult clears the list before
                    // adding page "0".
                    resetOnLoad = 1;
                    searchPresenter.requestVideoDetails(query, "0");

                } else {
                    // Offline, the spinner is turned off at once, because no reply will come to
                    // turn it off.
                    swipeRefresh.setRefreshing(false);
                    Toast.makeText(SearchResultActivity.this, "No Internet Connection ", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    /**
     * Created in setupRecyclerView and shared with the scroll listener.
     */
    private LinearLayoutManager layoutManager;

    private void setupRecyclerView() {

        layoutManager = new LinearLayoutManager(this);




        // Up to 30 off-screen rows are kept before they go to the recycled pool, so scrolling back
        // does not rebind them.
        rvListing.setItemViewCacheSize(30);
        rvListing.setLayoutManager(layoutManager);


        // app must be set before this call, because both the adapter and the ad wrapper take it;
        // onCreate assigns it first.
        adapter = new SearchVideoAdapter(this, results, this, app);


        // The list shows the search adapter wrapped for native ads, built here with ads disabled;
        // adapter still refers to the inner adapter, which onResult calls.
        AdWrapperAdapter adWrapperAdapter = AdWrapperAdapter.Builder.newBuilder(getString(R.string.facebook_native_ad), adapter, app.getAdManager())
                .setAdsEnabled(false)
                .build();

        rvListing.setAdapter(adWrapperAdapter);


    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_result);

        ButterKnife.bind(this);


        // The query drives every request and also names the JSON file that onResult writes.
        query = getIntent().getStringExtra("QUERY");
        page = getIntent().getStringExtra("PAGE");

        app = (SBApp) getApplication();

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)

        {
            getSupportActionBar().b(true);
            getSupportActionBar().a(true);
        }


        // Takes this activity; every request in this class goes through it.
        searchPresenter = new VideoFetchController(this);

        adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // pauseState is 1 from onPause to onResume; while it is, this button only hides
                // the error panel and sends no request. It asks again for what failed: the first
                // page while a refresh is pending, else the last load-more page.
                if (pauseState == 0) {
                    if (swipeRefresh != null)
                        swipeRefresh.setRefreshing(true);
                    searchPresenter.requestVideoDetails(query, resetOnLoad == 1 ? "0" : loadMorePage);

                } else {
                    if (relNoNetworkError.getVisibility() == View.VISIBLE)
                        relNoNetworkError.setVisibility(View.GONE);
                }
            }
        });


        // setupRecyclerView must come first, because it creates the layoutManager that
        // setupListeners hands to the scroll listener.
        setupRecyclerView();
        setupListeners();

        // pauseState is still 0 on a fresh instance, so the first page is requested with the
        // spinner showing.
        if (pauseState == 0) {
            if (swipeRefresh != null)
                swipeRefresh.setRefreshing(true);
            searchPresenter.requestVideoDetails(query, "0");
        } else {
            if (relNoNetworkError.getVisibility() == View.VISIBLE)
                relNoNetworkError.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != adView) {
            adView.c();
        }
    }

    @Override
    public void onThumbnailSelected(CardView cardView, CachedVideo searchResult) {


        // IMG is a thumbnail URL built from the same video ID that goes in "ID"; the other extras
        // are passed as they stand.
        Intent playVideoIntent = new Intent(this, PlayVideo.class)
                .putExtra("ID", searchResult.getYoutubeVideoId())
                .putExtra("TITLE", searchResult.getTitle())
                .putExtra("flag", flag)
                .putExtra("IMG", "http://img.youtube.com/vi/" + searchResult.getYoutubeVideoId() + "/hqdefault.jpg")
                .putExtra("query", query)
                .putExtra("IS_FULL_SCREEN", "0")
                .putExtra("isFromFragment", 2);


        // The shared-element transition from the tapped card is used from Lollipop on; older
        // releases start without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(playVideoIntent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, cardView, getString(R.string.activity_mixed_trans)).toBundle());
        } else {
            startActivity(playVideoIntent);
        }

    }


    @Override
    @SuppressLint("WrongConstant")
    public void onResult(CachedVideoList event) {
        // A successful reply hides the error panel and shows the list again if onError hid it.
        if (relNoNetworkError.getVisibility() == View.VISIBLE)
            relNoNetworkError.setVisibility(View.GONE);

        if (swipeRefresh.b()) {
            swipeRefresh.setRefreshing(false);
        }


        // After a pull-to-refresh, the old rows are removed before the new page is added.
        if (resetOnLoad == 1) {
            results.clear();
            resetOnLoad = 0;
        }

        if (rvListing.getVisibility() == View.GONE) {
            rvListing.setVisibility(View.VISIBLE);
        }


        // Appended in place; adapter.e() is called below after the file write has been attempted.
        results.addAll(event.getData());

        // Only this page is saved, not the whole accumulated list.
        String saveData = gson.a(event.getData());

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("item", saveData);


                File directory = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));

                if (!directory.exists()) {
                    directory.mkdirs();
                }

                // FileWriter without append replaces the file, so the query's file holds only the
                // latest page; e.g. the query "cats/dogs" writes cats_dogs.json.
                FileWriter fileWriter=new FileWriter(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/" + toFileName(query) + ".json");
                try {
                    fileWriter.write(saveData);
                    Log.e("CrashlyticsCore", "onSearchResponse:99999999999999999999999999 "+saveData );
                    fileWriter.flush();
                } finally {
                    // Closed in finally so the file handle is released even when the write throws.
                    fileWriter.close();
                }


            } catch (IOException e) {
                // A failed write is only printed; the list still updates below.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }


        adapter.e();

    }

    /**
     * Same rule as in PlayDailyMotionVideo: '/' and '\' become '_', and null stays null, which
     * makes the file "null.json".
     */
    private static String toFileName(String name) {
        if (name == null) {
            return null;
        }
        return name.replace('/', '_').replace('\\', '_');
    }

    @Override
    public void onError(String message) {
        // The list is hidden, not cleared, so a later onResult shows the same rows plus the new
        // page.
        rvListing.setVisibility(View.GONE);
        relNoNetworkError.setVisibility(View.VISIBLE);
        if (swipeRefresh.b()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Allows any orientation while paused. onResume locks the screen to portrait again and clears
     * pauseState.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onPause() {
        super.onPause();
        pauseState = 1;
        if (this != null) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();
        pauseState = 0;
        if (this != null) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
    }
}
