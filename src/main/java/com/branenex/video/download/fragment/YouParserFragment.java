/*
 * Lists videos for one query page by page and keeps the list in step with swipe refresh, endless
 * scrolling and a retry button, each of which calls presenter.requestVideoDetails with the query
 * and a page string. onResult appends the returned CachedVideo items to videos, clearing it first
 * when refreshMode is 1, writes them as JSON to external storage and then calls adapter.e().
 * onError hides the list and shows the error panel. refreshMode, loadMorePage and pauseState are
 * shared across these paths and decide which page a request asks for and whether one is sent at
 * all; onThumbnailSelected opens PlayVideo.
 */
package com.branenex.video.download.fragment;

import android.annotation.SuppressLint;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.branenex.video.download.adapter.AdWrapperAdapter;
import com.branenex.video.download.adapter.SearchVideoAdapter;
import com.branenex.video.download.callback.ThumbnailCardListener;
import com.branenex.video.download.facebook.R;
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

public class YouParserFragment extends VideoDetailFragment implements ThumbnailCardListener {

    @BindView(R.id.rvListing)
    RecyclerView rvListing;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    AdView adView;

    @BindView(R.id.relNoNetworkError)
    RelativeLayout relNoNetworkError;

    @BindView(R.id.btnRefresh)
    Button btnRefresh;
    private String flag;
    SBApp app;
    Gson gson = new Gson();
    String page;
    private String query;
    /**
     * Set to 1 in y() and back to 0 in x(). While it is 1, d(Bundle) (a view made again after a
     * pause) only hides the error panel and does not load.
     */
    private int pauseState = 0;

    private VideoFetchController presenter;
    private View rootView;

    private SearchVideoAdapter adapter;
    private LinearLayoutManager layoutManager;
    private EndlessScrollListener scrollListener;
    /**
     * The same list object is handed to SearchVideoAdapter, and onResult only clears and appends
     * to it, never replaces it.
     */
    private ArrayList<CachedVideo> videos = new ArrayList<>();
    private String lastQuery = "";
    /**
     * 1 while a pull to refresh waits for its result; onResult then clears videos and sets it back
     * to 0, so only that one result replaces the list instead of being added.
     */
    private int refreshMode = 0;
    /**
     * The page the last load-more asked for, which the retry button asks for again; "0" (the first
     * page) until then.
     */
    private String loadMorePage = "0";


    public YouParserFragment() {
    }

    public static YouParserFragment newInstance(String query, String page) {

        YouParserFragment youParserFragment = new YouParserFragment();
        Bundle args = new Bundle();
        args.putString("QUERY", query);
        args.putString("PAGE", page);
        youParserFragment.g(args);
        return youParserFragment;
    }

    private void setupListeners() {
        // Asks for the page after the one the listener reports; for example, page 2 sends "3". The
        // value is kept in loadMorePage so the retry button can ask for it again.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (!swipeRefresh.b())
                    swipeRefresh.setRefreshing(true);
                loadMorePage = String.valueOf(page + 1);
                presenter.requestVideoDetails(query, loadMorePage);
            }
        };

        rvListing.a(scrollListener);
        // A refresh asks for page "0" and sets refreshMode so that result replaces the list; with
        // no network it stops the spinner at once and sends nothing.
        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onRefresh() {
                        if (NetworkUtil.isNetworkAvailable()) {
                            refreshMode = 1;
                            presenter.requestVideoDetails(query, "0");
                        } else {
                            swipeRefresh.setRefreshing(false);
                            Toast.makeText(n(), "No Internet Connection ",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * app must be set before this runs, because the ad wrapper reads app.getAdManager().
     */
    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(n());
        rvListing.setItemViewCacheSize(30);
        rvListing.setLayoutManager(layoutManager);


        adapter = new SearchVideoAdapter(n(), videos, this, app);

        // The adapter is wrapped with ads switched off, and the RecyclerView holds the wrapper,
        // not the adapter itself.
        AdWrapperAdapter wrapper = AdWrapperAdapter.Builder
                .newBuilder(n().getString(R.string.facebook_native_ad), adapter, app.getAdManager())
                .setAdsEnabled(false)
                .build();

        rvListing.setAdapter(wrapper);
    }

    @Override
    public View a(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.vl_fragment_search_listing, container, false);
        ButterKnife.bind(this, rootView);
        f(true);
        app = (SBApp) n().getApplication();

        adView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().a();
        adView.loadAd(adRequest);
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as d(Bundle): a request is sent only while pauseState is 0. It asks
                // again for what failed: the first page while a refresh is pending, else the last
                // load-more page, so no kept item is appended twice.
                if (pauseState == 0) {
                    if (swipeRefresh != null)
                        swipeRefresh.setRefreshing(true);

                    presenter.requestVideoDetails(query, refreshMode == 1 ? "0" : loadMorePage);
                } else {
                    if (relNoNetworkError.getVisibility() == View.VISIBLE)
                        relNoNetworkError.setVisibility(View.GONE);
                }

            }
        });


        // Order matters: setupRecyclerView creates layoutManager, which setupListeners passes to
        // EndlessScrollListener.
        setupRecyclerView();
        setupListeners();

        return rootView;
    }

    @Override
    public void onThumbnailSelected(CardView cardView, CachedVideo video) {
        // The IMG extra is a thumbnail URL built from the video id; IS_FULL_SCREEN is the string
        // "0" and isFromFragment is the int 2.
        Intent intent = new Intent(n(), PlayVideo.class)

                .putExtra("ID", video.getYoutubeVideoId())
                .putExtra("TITLE", video.getTitle())
                .putExtra("flag", flag)
                .putExtra("IMG", "http://img.youtube.com/vi/" + video.getYoutubeVideoId() + "/hqdefault.jpg")
                .putExtra("query", query)
                .putExtra("IS_FULL_SCREEN", "0")
                .putExtra("isFromFragment", 2);
        // The shared-element transition uses the tapped card and the activity_mixed_trans name;
        // below Lollipop the activity starts without it.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(n(), cardView, a(R.string.activity_mixed_trans)).a());
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onResult(CachedVideoList results) {
        if (relNoNetworkError.getVisibility() == View.VISIBLE)
            relNoNetworkError.setVisibility(View.GONE);
        if (swipeRefresh.b())
            swipeRefresh.setRefreshing(false);

        // After a refresh the old items are dropped before the new ones are added; a load-more
        // result is appended. For example, 20 items followed by a refresh returning 20 leaves 20,
        // while a load-more returning 20 leaves 40.
        if (refreshMode == 1) {
            videos.clear();
            refreshMode = 0;
        }

        if (rvListing.getVisibility() == View.GONE)
            rvListing.setVisibility(View.VISIBLE);

        videos.addAll(results.getData());
        // json holds only this batch, not the whole list, so the file keeps just the latest
        // result.
        String json = gson.toJson(results.getData());


        // Keep a copy of the results as JSON on external storage, named after the query
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("item", json);
            File homeDir = new File(Environment.getExternalStorageDirectory() + "/" + o().getString(R.string.app_name));
            if (!homeDir.exists())
                homeDir.mkdirs();

            // The file is named after the query and is written only if its canonical path stays
            // inside homeDir, so a query such as ../x that resolves elsewhere is skipped.
            File jsonFile = new File(homeDir, query + ".json");
            if (jsonFile.getCanonicalPath().startsWith(homeDir.getCanonicalPath() + File.separator)) {
                FileWriter fileWriter = new FileWriter(jsonFile);

                // close runs in finally so the writer is released even when write fails; the
                // IOException is then caught below and only printed.
                try {
                    fileWriter.write(json);
                    Log.e("CrashlyticsCore", "onSearchResponse:99999999999999999999999999 " + json);
                    fileWriter.flush();
                } finally {
                    fileWriter.close();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs whether or not the file write worked, since both exception types are caught above.
        adapter.e();
    }


    @Override
    public void onError(String errorMessage) {
        // The list stays hidden until onResult finds it GONE and shows it again.
        rvListing.setVisibility(View.GONE);
        relNoNetworkError.setVisibility(View.VISIBLE);
        if (swipeRefresh.b())
            swipeRefresh.setRefreshing(false);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // presenter is built here with this fragment; every request path uses it, so b(Bundle)
        // must run before d(Bundle), a refresh or a scroll.
        presenter = new VideoFetchController(this);
        e(true);
        query = j().getString("QUERY");
        page = j().getString("PAGE");


    }

    @SuppressLint("WrongConstant")
    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        // Always asks for page "0" and leaves refreshMode as it is, so unless a refresh is pending
        // the result is added to what videos already holds.
        if (pauseState == 0) {
            if (swipeRefresh != null)
                swipeRefresh.setRefreshing(true);

            presenter.requestVideoDetails(query, "0");
        } else {
            if (relNoNetworkError.getVisibility() == View.VISIBLE)
                relNoNetworkError.setVisibility(View.GONE);
        }
    }

    @OnClick
    public void onSearchClick(View view) {
        p().a().a(R.id.container, SearchQueryListingFragment.newInstance(query)).a((String) null).c();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void x() {
        super.x();
        pauseState = 0;

        // Portrait
        if (n() != null) {
            n().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void y() {
        super.y();
        pauseState = 1;
        // Full sensor
        if (n() != null) {
            n().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
    }

    @Override
    public void z() {
        super.z();
        // adView is assigned in a(...), so it is null if that never ran; the check keeps z() from
        // throwing in that case.
        if (adView != null)
            adView.c();
    }
}
