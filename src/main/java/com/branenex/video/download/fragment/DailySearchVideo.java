/*
 * Shows a scrolling list of Dailymotion videos found by a search query, starting with the fixed
 * query "Hindi Video Song" when the network is up. The view-building method a wires up the search
 * view, the overlay, the retry button, pull-to-refresh and a one-time tutorial. searchVideos then
 * loads page 1 and puts a new VideoAdapter over the shared videoList. Each search installs an
 * EndlessScrollListener that calls loadMoreVideos with the same query, which appends later pages
 * to that same list. Tapping a card opens PlayDailyMotionVideo with the video's ID and TITLE, then
 * shows an interstitial ad.
 */
package com.branenex.video.download.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.j;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branenex.video.download.PlayDailyMotionVideo;
import com.branenex.video.download.adapter.VideoAdapter;
import com.branenex.video.download.callback.CardClickListener;
import com.branenex.video.download.facebook.R;
import com.branenex.video.download.model.VideoSummary;
import com.branenex.video.download.model.VideoSummaryList;
import com.branenex.video.download.network.RawDownloadService;
import com.branenex.video.download.network.RetrofitClient;
import com.branenex.video.download.network.ServiceFactory;
import com.branenex.video.download.network.VideoService;
import com.branenex.video.download.util.AppPreferences;
import com.branenex.video.download.util.EndlessScrollListener;
import com.branenex.video.download.util.NetworkUtil;
import com.branenex.video.download.util.SBApp;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import e.l;

import java.util.ArrayList;

/**
 * Implements CardClickListener so that each VideoAdapter it creates, given DailySearchVideo.this,
 * can report card taps back through onCardClick.
 */
public class DailySearchVideo extends j implements
        CardClickListener {

    @BindView(R.id.rvListing)
    RecyclerView rvListing;


    @BindView(R.id.rvSuggestions)
    RecyclerView rvSuggestions;

    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;


    /**
     * Created anew on each successful first-page load and null until then; loadMoreVideos calls
     * into whichever adapter is current.
     */
    VideoAdapter adapter;
    LinearLayoutManager listLayoutManager, suggestionsLayoutManager;
    private MaterialSearchView searchView;
    /**
     * Created once per view. Every adapter shares this same list, which new searches clear and
     * refill and later pages append to.
     */
    ArrayList<VideoSummary> videoList;

    /**
     * Used by loadMoreVideos for later pages; searchVideos builds its own service for page 1.
     */
    private final VideoService searchService = ServiceFactory.createService(VideoService.class, "https://api.dailymotion.com/");

    private final RawDownloadService downloadService = RetrofitClient.getClient().a(RawDownloadService.class);

    private static final String LOG_TAG = "DailySearchVideo";

    static String getLogTag() {
        return LOG_TAG;
    }


    /**
     * Made visible by the search view listener's b and hidden by its a.
     */
    private View searchOverlay;
    /**
     * Holds the listener of the latest search so searchVideos can remove it before adding the next
     * one.
     */
    private EndlessScrollListener scrollListener;
    private int pageCount = 0;
    SBApp app;

    RelativeLayout noNetworkLayout;
    LinearLayout rootLayout;
    Button refreshButton;
    AppPreferences tutorialPrefs;
    /**
     * A 0/1 flag that pull-to-refresh sets to 1. The next successful first page clears the list
     * and puts it back to 0; after a failed refresh it stays 1.
     */
    private int resetOnRefresh = 0;


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_daily_search_video, container, false);
        f(true);

        // Receives the inflated view, so it must follow inflate; the @BindView fields are first
        // read below it.
        ButterKnife.a(this, view);

        noNetworkLayout = view.findViewById(R.id.relNoNetworkError);
        refreshButton = view.findViewById(R.id.btnRefresh);

        // Throws ClassCastException if the application object is not an SBApp. app goes to every
        // VideoAdapter and shows the ad after a card click.
        app = (SBApp) n().getApplication();
        rootLayout = view.findViewById(R.id.rootElement);
        searchOverlay = view.findViewById(R.id.transparentSearchOverlay);

        videoList = new ArrayList<>();
        Log.e(LOG_TAG, "onCreate: List Sizeeeee   " + videoList.size());

        listLayoutManager = new LinearLayoutManager(n());
        suggestionsLayoutManager = new LinearLayoutManager(n());

        // Keeps up to 30 off-screen item views before recycling them.
        rvListing.setItemViewCacheSize(30);
        rvListing.setLayoutManager(listLayoutManager);


        rvSuggestions.setItemViewCacheSize(30);
        rvSuggestions.setLayoutManager(suggestionsLayoutManager);

        // Looked up through n(), not in the inflated view, so R.id.search_view must exist outside
        // this layout; the calls below need it to be non-null.
        searchView = n().findViewById(R.id.search_view);
        searchView.setVoiceSearch(false);
        searchView.setHintTextColor(Color.LTGRAY);

        searchView.setOnSearchViewListener(new MaterialSearchView.c_2() {
            @Override
            public void a() {

                searchOverlay.setVisibility(View.GONE);
            }

            @Override
            public void b() {
                searchOverlay.setVisibility(View.VISIBLE);
            }
        });


        searchOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchView.c()) {
                    searchView.e();
                }
            }
        });


        // Retrying from the error panel reruns the default query, not the last typed one.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.isNetworkAvailable()) {
                    noNetworkLayout.setVisibility(View.GONE);
                    searchVideos("Hindi Video Song");

                } else {
                    noNetworkLayout.setVisibility(View.VISIBLE);
                }
            }
        });


        searchView.setCursorDrawable(R.drawable.custom_cursor);

        searchView.setEllipsize(true);
        searchView.setOnQueryTextListener(new MaterialSearchView.a_2() {
            @Override
            public boolean a(String query) {
                // Hides the list and shows the progress bar; searchVideos' response or failure
                // reverses both. Text typed without submitting, passed to b, triggers nothing.
                mProgressBar.setVisibility(View.VISIBLE);
                rvListing.setVisibility(View.GONE);
                searchVideos(query);

                return false;
            }


            @Override
            public boolean b(String newText) {
                return false;
            }
        });

        Display display = n().getWindowManager().getDefaultDisplay();
        Drawable drawable = android.support.v4.a.a_2.a(n(), R.drawable.ic_search_black_24dp);
        // The target rectangle is twice the icon's size, placed near the top right. A 24x24 icon
        // on a display 1080 wide gives left 900, top 60, right 948, bottom 108.
        Rect viewRect = new Rect(0, 0, drawable.getIntrinsicWidth() * 2,
                drawable.getIntrinsicHeight() * 2);
        viewRect.offset(display.getWidth() - 180, 60);

        tutorialPrefs = new AppPreferences(n());

        // Show the search tutorial only until it has been dismissed once
        if (tutorialPrefs.getTutorialCount() == 0) {
            // The first two callback methods both record the tutorial as shown; the third, with
            // tappedTarget, records nothing.
            new com.d.a.c_2(n()).a(com.d.a.b_2.a(viewRect, "Search Any Video",
                    "You can search any video by typing keyword.").c(true).a(drawable).i(4)).a(new com.d.a.c_2.a_2() {
                @Override
                public void a() {
                    tutorialPrefs.markSearchTutorialShown();
                }

                @Override
                public void a(com.d.a.b_2 viewTarget) {
                    tutorialPrefs.markSearchTutorialShown();
                }

                @Override
                public void a(com.d.a.b_2 viewTarget, boolean tappedTarget) {
                }
            }).a();
        }


        // With no network at start, only the error panel shows, and nothing is requested until
        // retry or refresh.
        if (NetworkUtil.isNetworkAvailable()) {
            noNetworkLayout.setVisibility(View.GONE);
            searchVideos("Hindi Video Song");

        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
        }

        // Pull-to-refresh also uses the default query. Offline, the spinner is stopped right away,
        // since no request will stop it.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.b_2() {
            @Override
            @SuppressLint("WrongConstant")
            public void a() {
                if (NetworkUtil.isNetworkAvailable()) {
                    resetOnRefresh = 1;
                    searchVideos("Hindi Video Song");
                } else {
                    swipeRefresh.setRefreshing(false);
                    Toast.makeText(n(), "No Internet Connection ", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }

    /**
     * Loads a later page for query, appends it to videoList, then calls e() on the current
     * adapter. It needs a prior successful searchVideos, which creates that adapter. The page
     * value from the scroll listener is shifted by one: 1 requests API page 2, since searchVideos
     * always fetches page 1. Each request asks for 60 items.
     */
    public void loadMoreVideos(final int page, final String query) {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }

        searchService.searchDailymotionVideos(query, page + 1, 60).a(new e.d_2<VideoSummaryList>() {
            @Override
            public void a(e.b_2<VideoSummaryList> call, l<VideoSummaryList> response) {
                if (response.b()) {

                    if (swipeRefresh.b()) {
                        swipeRefresh.setRefreshing(false);
                    }

                    // Appends and never clears, so pages accumulate in the order their responses
                    // arrive.
                    videoList.addAll(response.c().getList());
                    adapter.e();

                } else {
                    swipeRefresh.setRefreshing(false);
                    Toast.makeText(n(), "No Data Found ", Toast.LENGTH_SHORT).show();

                }
            }

            // On a network failure only the spinner stops; no message is shown and the list is
            // unchanged.
            @Override
            public void a(e.b_2<VideoSummaryList> call, Throwable t) {
                if (swipeRefresh.b()) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });

    }


    /**
     * Sends the video's id and title as intent extras under the keys ID and TITLE.
     */
    @Override
    public void onCardClick(CardView cv, VideoSummary video) {
        Intent intent = new Intent(n(), PlayDailyMotionVideo.class)
                .putExtra("ID", video.getId())
                .putExtra("TITLE", video.getTitle());
        // On API 21 and later, a second argument built from cv and the activity_mixed_trans string
        // goes with the intent; older versions start the activity with the intent alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            a(intent, android.support.v4.app.b_2
                            .a(n(), android.support.v4.g.j.a(cv, a(R.string.activity_mixed_trans)))
                            .a());
        else
            a(intent);

        // Runs right after starting the activity, on every card click.
        app.showInterstitialAd();

    }


    @Override
    public void a(Menu menu, MenuInflater inflater) {

        // vl_first_menu must contain m1, or findItem returns null for the search view.
        inflater.inflate(R.menu.vl_first_menu, menu);
        MenuItem item = menu.findItem(R.id.m1);
        searchView.setMenuItem(item);
    }


    /**
     * The new scroll listener captures query, so pages loaded later continue this search. It
     * replaces the previous search's listener, whose pages would belong to the earlier query.
     */
    public void searchVideos(final String query) {
        // When pageCount is 0 the spinner starts before the request; the response or failure
        // handler below stops it.
        if (pageCount == 0) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(true);
            }

        } else {
            if (noNetworkLayout.getVisibility() == View.VISIBLE) {
                noNetworkLayout.setVisibility(View.GONE);
            }
        }

        if (scrollListener != null) {
            rvListing.removeOnScrollListener(scrollListener);
        }
        scrollListener =
                new EndlessScrollListener(listLayoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                        Log.e(getLogTag(), "onLoadMore: Page" + page);
                        loadMoreVideos(page, query);
                    }
                };


        rvListing.a(scrollListener);

        Log.e(LOG_TAG, "serachDailyMotionVideoData: ");
        // Always page 1 with 60 items; later pages go through loadMoreVideos and searchService.
        ServiceFactory.createService(VideoService.class, "https://api.dailymotion.com/").searchDailymotionVideos(query,
                1, 60).a(new e.d_2<VideoSummaryList>() {
            @Override
            public void a(e.b_2<VideoSummaryList> call, l<VideoSummaryList> response) {
                if (response.b()) {


                    mProgressBar.setVisibility(View.GONE);

                    // Emptying the list first makes a new search replace the old results instead
                    // of appending to them.
                    if (videoList.size() > 0) {
                        videoList.clear();
                    }
                    if (swipeRefresh.b()) {
                        swipeRefresh.setRefreshing(false);
                    }
                    if (resetOnRefresh == 1) {
                        videoList.clear();
                        resetOnRefresh = 0;
                    }

                    videoList.addAll(response.c().getList());
                    Log.e(getLogTag(), "onResponse: Siseeeeeee" + videoList.size());
                    // A new adapter is built over the same videoList each time; loadMoreVideos
                    // later calls e() on this one.
                    adapter = new VideoAdapter(n(), videoList, DailySearchVideo.this, app);
                    adapter.e();

                    rvListing.setAdapter(adapter);

                    rvListing.setVisibility(View.VISIBLE);


                } else {
                    // The spinner, the progress bar and the list shown before the query come back.
                    swipeRefresh.setRefreshing(false);
                    mProgressBar.setVisibility(View.GONE);
                    rvListing.setVisibility(View.VISIBLE);
                    Toast.makeText(n(), "No Data Found ", Toast.LENGTH_SHORT).show();

                }
            }

            // A failed request shows the error panel, whose refresh button loads again.
            @Override
            public void a(e.b_2<VideoSummaryList> call, Throwable t) {
                if (swipeRefresh.b()) {
                    swipeRefresh.setRefreshing(false);
                }
                mProgressBar.setVisibility(View.GONE);
                rvListing.setVisibility(View.VISIBLE);
                noNetworkLayout.setVisibility(View.VISIBLE);
            }
        });


    }


}
