/*
 * Shows a paged list of search results for the query, flag and full-screen value given to
 * newInstance, and opens a tapped result in PlayVideo. Every fetch goes through
 * VideoFetchController.requestSearch with a page size, a page token and the flag. The first fetch,
 * pull-to-refresh, the retry button and scrolling near the end differ only in page size and token.
 * onPageLoaded adds each page to items, which is the same list the adapter holds, then stores the
 * next token. onFailure swaps the list for an error panel. pauseState and pendingRefresh decide
 * whether a fetch happens and whether a page replaces or extends the list.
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
import com.branenex.video.download.adapter.AdWrapperAdapter;
import com.branenex.video.download.facebook.R;
import com.branenex.video.download.callback.CardItemListener;
import com.branenex.video.download.model.ResultPage;
import com.branenex.video.download.model.SearchItem;
import com.branenex.video.download.util.ApiConstants;
import com.branenex.video.download.util.EndlessScrollListener;
import com.branenex.video.download.util.NetworkUtil;
import com.branenex.video.download.util.SBApp;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchListingFragment extends BaseResultFragment implements CardItemListener {
    /**
     * Used only in onPageLoaded, where its a() call gives the string written to the query's JSON
     * file.
     */
    com.google.a.e_2 gson = new com.google.a.e_2();
    SBApp app;
    @BindView(R.id.rvListing)
    RecyclerView rvListing;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.relNoNetworkError)
    RelativeLayout relNoNetworkError;
    @BindView(R.id.btnRefresh)
    Button btnRefresh;
    /**
     * Set only in a(), so it is null before then, which is why z() checks it.
     */
    AdView adView;
    String isFullScreen;
    private String query;
    private String flag;
    /**
     * y() sets this to 1 and x() back to 0. While it is 1, d() (a view made again after a pause)
     * fetches nothing and only hides the error panel.
     */
    private int pauseState = 0;
    private EndlessScrollListener scrollListener;
    private LinearLayoutManager layoutManager;
    private VideoFetchController presenter;
    private View rootView;
    private ArrayList<SearchItem> items = new ArrayList<>();
    /**
     * Each loaded page replaces this token, and the next load-more sends it; null after the last
     * page. The first fetch and refresh pass "" instead.
     */
    private String nextPageToken = "";
    private VideoListAdapter adapter;
    /**
     * Set to 1 by pull-to-refresh, and the next onPageLoaded clears items before adding and sets
     * it back to 0, so a refresh replaces the list instead of extending it. While it is 1, the
     * retry button also starts from "" rather than the stored token.
     */
    private int pendingRefresh = 0;


    /**
     * The keys QUERY, FLAG and IS_FULL_SCREEN must match the ones b() reads back; a missing key
     * leaves that field null.
     */
    public static SearchListingFragment newInstance(String query, String flag, String isFullScreen) {

        SearchListingFragment fragment = new SearchListingFragment();

        Bundle args = new Bundle();
        args.putString("QUERY", query);
        args.putString("FLAG", flag);
        args.putString("IS_FULL_SCREEN", isFullScreen);

        fragment.g(args);

        return fragment;
    }

    private void setupListeners() {
        scrollListener = new EndlessScrollListener(layoutManager) {

            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The last page carries no token, so there is no next page to ask for.
                if (nextPageToken == null) {
                    return;
                }

                if (!swipeRefresh.b()) {
                    swipeRefresh.setRefreshing(true);
                }

                // Load-more asks for 50 more results after the stored token, with the same query
                // and flag as the first fetch.
                presenter.requestSearch(query, "50", "snippet", ApiConstants.API_KEY, nextPageToken, flag);
            }
        };
        rvListing.a(scrollListener);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void a() {

                if (NetworkUtil.isConnected()) {

                    // Makes the next page replace the list; for example, after three pages of 50,
                    // a refresh leaves only the 25 new items.
                    pendingRefresh = 1;

                    presenter.requestSearch(query, "25", "snippet", ApiConstants.API_KEY, "", flag);
                } else {
                    // Offline no page arrives to stop the spinner the pull started, so it is
                    // stopped here.
                    swipeRefresh.setRefreshing(false);
                    Toast.makeText(n(), "No Internet Connection ", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(n());


        rvListing.setItemViewCacheSize(30);
        rvListing.setLayoutManager(layoutManager);
        // The adapter holds the same items list that onPageLoaded clears, fills and shuffles in
        // place.
        adapter = new VideoListAdapter(n(), items, this,app);
        AdWrapperAdapter wrapperAdapter = AdWrapperAdapter.Builder.newBuilder(n().getString(R.string.facebook_native_ad), adapter, app.getAdManager())
                .setAdsEnabled(false)
                .build();
        rvListing.setAdapter(wrapperAdapter);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.vl_fragment_search_listing, container, false);

        // Binding must come before any use of rvListing, swipeRefresh, relNoNetworkError or
        // btnRefresh below.
        ButterKnife.bind(this, rootView);

        f(true);

        app = (SBApp) n().getApplication();

        adView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().a();
        adView.loadAd(adRequest);

        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks again for what failed, unless pauseState is 1: 50 results from the start
                // while a refresh is pending (as d()), else those after the stored token.
                if (pauseState == 0) {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(true);
                    }
                    presenter.requestSearch(query, "50", "snippet", ApiConstants.API_KEY, pendingRefresh == 1 ? "" : nextPageToken, flag);
                } else {
                    if (relNoNetworkError.getVisibility() == View.VISIBLE)
                        relNoNetworkError.setVisibility(View.GONE);
                }

            }
        });

        // setupRecyclerView creates layoutManager, which setupListeners hands to the scroll
        // listener, so this order is needed.
        setupRecyclerView();

        setupListeners();

        return rootView;
    }

    @Override
    public void onCardSelected(CardView videoCardView, SearchItem item) {
        // These extras are read by PlayVideo. The thumbnail URL is the high-quality one.
        Intent intent = new Intent(n(), PlayVideo.class)
                .putExtra("ID", item.getId().getVideoId())
                .putExtra("TITLE", item.getSnippet().getTitle())
                .putExtra("flag", flag)
                .putExtra("IMG", item.getSnippet().getThumbnails().getHigh().getUrl())
                .putExtra("query", query)
                .putExtra("IS_FULL_SCREEN", isFullScreen)
                .putExtra("isFromFragment", 1);
        // From Lollipop on, the tapped card becomes the shared element of a scene transition named
        // by activity_mixed_trans; older versions pass the intent without options.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(n(), videoCardView, a(R.string.activity_mixed_trans));
            a(intent, options.a());
        } else {
            a(intent);
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onPageLoaded(ResultPage resultPage, String currentQuery) {

        // Undoes onFailure: the error panel is hidden here and the list is shown again below.
        if (relNoNetworkError.getVisibility() == View.VISIBLE)
            relNoNetworkError.setVisibility(View.GONE);
        if (swipeRefresh.b()) {
            swipeRefresh.setRefreshing(false);
        }
        if (pendingRefresh == 1) {
            items.clear();
            pendingRefresh = 0;
        }
        if (rvListing.getVisibility() == View.GONE) {
            rvListing.setVisibility(View.VISIBLE);
        }

        items.addAll(resultPage.getItems());
        // The string is built from this page's items only, not the whole list.
        String json = gson.a(resultPage.getItems());
        // Keep a copy of the fetched items as JSON on external storage
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("item", json);
            //create directory
            File directory = new File(Environment.getExternalStorageDirectory() + "/" + o().getString(R.string.app_name));
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File target = new File(Environment.getExternalStorageDirectory() + "/" + a(R.string.app_name)+ "/" + query + ".json");
            // The resolved file must lie inside the directory; a query such as "../x" resolves
            // outside it, so an IOException is thrown, caught below, and nothing is written.
            if (!target.getCanonicalPath().startsWith(directory.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid file name: " + query);
            }
            FileWriter writer = new FileWriter(target);
            try {
                writer.write(json);
                Log.e("CrashlyticsCore", "onSearchResponse:99999999999999999999999999 " + json);
                writer.flush();
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Shuffling covers every loaded item, not just the new page, so rows already seen move on
        // each load, while the saved file keeps the page's fetched order.
        Collections.shuffle(items);
        Collections.shuffle(items);

        adapter.e();
        nextPageToken = resultPage.getNextPageToken();

    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // Created from this fragment; the listeners, the retry button and d() all send their
        // requests through it.
        presenter = new VideoFetchController(this);
        e(true);

        query = j().getString("QUERY");
        flag = j().getString("FLAG");
        isFullScreen = j().getString("IS_FULL_SCREEN");


    }

    @Override
    @SuppressLint("WrongConstant")
    public void onFailure(String cause) {
        // Hides the list and shows the retry panel; onPageLoaded reverses both.
        rvListing.setVisibility(View.GONE);
        relNoNetworkError.setVisibility(View.VISIBLE);
        if (swipeRefresh.b()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void d(Bundle savedInstanceState) {

        super.d(savedInstanceState);

        // First fetch: 50 results from the start, skipped once pauseState is 1.
        if (pauseState == 0) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(true);
            }

            presenter.requestSearch(query, "50", "snippet", ApiConstants.API_KEY, "", flag);
        } else {
            if (relNoNetworkError.getVisibility() == View.VISIBLE)
                relNoNetworkError.setVisibility(View.GONE);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void x() {
        super.x();
        // Lets the next d() fetch again and locks the screen to portrait.
        pauseState = 0;

        if (n() != null) {
            n().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void y() {
        super.y();
        // Until x(), d() no longer fetches in this fragment.
        pauseState = 1;
        if (n() != null) {
            // Any orientation is allowed until x() locks portrait again.
            n().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
    }

    @Override
    public void z() {
        super.z();
        if (adView != null) {
            adView.c();
        }
    }

    @OnClick(R.id.fabSearch)
    public void onSearchClick(View view) {
        // The query goes to SearchQueryListingFragment, which appends it to every search typed
        // there.
        p().a().a(R.id.container, SearchQueryListingFragment.newInstance(query)).a((String) null).c();
    }
}
