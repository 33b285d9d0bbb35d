/*
 * Shows a shuffled list of video search items in a RecyclerView and opens a player screen for the
 * tapped card. onCreate reads the QUERY, FLAG and IS_FULL_SCREEN arguments; onCreateView then
 * binds the views, loads a banner ad, builds the list from a JSON file named after the query and
 * attaches the listeners. Scrolling near the end asks VideoFetchController for the page after
 * nextPageToken, and onPageLoaded appends that page, writes it to external storage, reshuffles and
 * refreshes the adapter. onFailure swaps the list for an error panel, and the requested screen
 * orientation is switched on pause and resume.
 */
package com.branenex.video.download.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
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
import com.google.gson.reflect.TypeToken;
import com.branenex.video.download.adapter.AdWrapperAdapter;
import com.branenex.video.download.callback.CardItemListener;
import com.branenex.video.download.facebook.R;
import com.branenex.video.download.model.ResultPage;
import com.branenex.video.download.model.SearchItem;
import com.branenex.video.download.util.ApiConstants;
import com.branenex.video.download.util.EndlessScrollListener;
import com.branenex.video.download.util.SBApp;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the fetch controller's callback (onPageLoaded, onFailure) and as the adapter's card
 * listener (onCardSelected).
 */
public class ListingFragment extends BaseResultFragment implements CardItemListener {

    /**
     * Backing list for the adapter; loadListing replaces it with the parsed list, and onPageLoaded
     * appends to and shuffles it in place.
     */
    private ArrayList<SearchItem> items = new ArrayList<>();
    private VideoListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private EndlessScrollListener scrollListener;
    @BindView(R.id.rvListing)
    RecyclerView rvListing;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.btnRefresh)
    Button btnRefresh;
    @BindView(R.id.relNoNetworkError)
    RelativeLayout relNoNetworkError;
            private  String flag;
    private View rootView;
     /**
      * Token from the last loaded page; null until onPageLoaded first runs, so the first scroll
      * request passes null.
      */
     private String nextPageToken;
    private String query;
    /**
     * When 1, the next load empties items before use and resets this to 0.
     */
    private int clearOnLoad;
    private VideoFetchController presenter;
    Gson gson = new Gson();
    SBApp app;
    private int orientationState;
        String fullScreen;
    AdView adView;

    private void setupListeners() {
        // Needs layoutManager, which loadListing creates, so this method must run after
        // loadListing.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Shows the spinner while the next page is fetched; onPageLoaded or onFailure
                // hides it.
                if (!swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(true);
                }
                // The page and count arguments are ignored; paging relies only on the stored
                // query, nextPageToken and flag.
                presenter.requestSearch(query, "50", "snippet", ApiConstants.API_KEY, nextPageToken, flag);
            }
        };
        rvListing.a(scrollListener);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onRefresh() {
                // Pull-to-refresh only stops the spinner and does not reload anything.
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    private void loadListing() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
        layoutManager = new LinearLayoutManager(getActivity());

        rvListing.setItemViewCacheSize(30);
        rvListing.setLayoutManager(layoutManager);
        try {
            // The file is expected to hold a JSON object whose "item" array holds the SearchItem
            // records.
            String data = PlayVideo.readAsset(query + ".json",getActivity());
            Gson parser = new Gson();
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jArray = jsonObject.getJSONArray("item");

            Type listType = new TypeToken<List<SearchItem>>() {}.getType();
            items = parser.fromJson(jArray.toString(), listType);
            if (relNoNetworkError.getVisibility()==View.VISIBLE){
                relNoNetworkError.setVisibility(View.GONE);
            }
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            // With the flag set, the freshly parsed list is emptied, so the "No Data Found" toast
            // branch below runs.
            if (clearOnLoad==1){
                items.clear();
                clearOnLoad=0;
            }
            if (rvListing.getVisibility()==View.GONE) {
                rvListing.setVisibility(View.VISIBLE);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
        }
        // The bound is re-read on each pass, and only i = 0 can pass the test; for 12 items, 12 %
        // 5 = 2, so item 0 is copied once to give 13, and the new bound 13 % 5 = 3 adds nothing
        // for i = 1 or 2. Sizes that are multiples of 5, including 0, skip the loop.
        for (int i = 0; i < items.size() % 5; i++) {
            if (i % 5 == 0) {
                items.add(i, items.get(i));
            }
        }
        Collections.shuffle(items);
        Collections.shuffle(items);
        // The adapter is only created when there is data, and it is wrapped with ads turned off.
        if (items.size() > 0) {

            adapter = new VideoListAdapter(getActivity(), items, this, app);
            AdWrapperAdapter wrapperAdapter = AdWrapperAdapter.Builder.newBuilder(getActivity().getString(R.string.facebook_native_ad), adapter, app.getAdManager())
                    .setAdsEnabled(false)
                    .build();
            rvListing.setAdapter(wrapperAdapter);


        } else {
            Toast.makeText(getActivity(), "No Data Found !", Toast.LENGTH_SHORT).show();
        }
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.vl_fragment_search_listing, container, false);
        ButterKnife.bind(this, rootView);
        // The application object must be set before loadListing, which passes it to the adapter
        // and reads its ad manager.
        app = (SBApp) getActivity().getApplication();
        // get banner

        adView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        // Loading first creates the layout manager that setupListeners hands to the scroll
        // listener.
        loadListing();
        setupListeners();
        return rootView;
    }

    @Override
    public void onCardSelected(CardView cv, SearchItem searchItem) {
        // The player reads the video id, title, thumbnail URL and the fragment's arguments from
        // these extras.
        Intent intent = new Intent(getActivity(), PlayVideo.class)
                .putExtra("ID", searchItem.getId().getVideoId())
                .putExtra("TITLE", searchItem.getSnippet().getTitle())
                .putExtra("flag",flag)
                .putExtra("IMG", searchItem.getSnippet().getThumbnails().getHigh().getUrl())
                .putExtra("query", query)
                .putExtra("IS_FULL_SCREEN",fullScreen)
                .putExtra("isFromFragment",0);

        // On API 21 and higher the tapped card is the shared element of a scene transition; older
        // versions start the activity plainly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(
                    intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                            getActivity(),
                            cv,
                            getString(R.string.activity_mixed_trans)
                    ).toBundle()
            );
        } else {
            startActivity(intent);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPageLoaded(ResultPage result, String currentQuery) {
        if (relNoNetworkError.getVisibility()==View.VISIBLE){
            relNoNetworkError.setVisibility(View.GONE);
        }
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        if (clearOnLoad==1){
            items.clear();
            clearOnLoad=0;
        }
        if (rvListing.getVisibility()==View.GONE){
            rvListing.setVisibility(View.VISIBLE);
        }
        // New results are appended before the shuffle, so earlier and new items get mixed
        // together.
        this.items.addAll(result.getItems());
        // Only this page's items are written, and the file named after the query is overwritten
        // each time.
        final String json = gson.toJson(result.getItems());
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("item",json);
            File directory = new File(Environment.getExternalStorageDirectory()+"/"+getContext().getString(R.string.app_name));
            // Creates the app-named folder under external storage on first use.
            if(!directory.exists()) {
                directory.mkdirs();
            }
            FileWriter writer = new FileWriter(Environment.getExternalStorageDirectory()
                    + "/" + getString(R.string.app_name) + "/"+query+".json");

            try {
                writer.write(json);
                Log.e("CrashlyticsCore", "onSearchResponse:99999999999999999999999999 "+json);
                writer.flush();
            } finally {
                writer.close();
            }
        }catch (IOException e){
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Collections.shuffle(items);
        Collections.shuffle(items);
        adapter.notifyDataSetChanged();
        // Stored last, so the next onLoadMore asks for the page after this one.
        this.nextPageToken = result.getNextPageToken();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new VideoFetchController(this);
        setHasOptionsMenu(true);
        // getArguments() must be non-null, so the fragment has to be created with QUERY, FLAG and
        // IS_FULL_SCREEN supplied.
        query = getArguments().getString("QUERY");
        flag = getArguments().getString("FLAG");
        fullScreen = getArguments().getString("IS_FULL_SCREEN");


    }



    @SuppressLint("WrongConstant")
    @Override
    public void onFailure(String error) {
        // Hides the list and shows the no-network panel; the next successful load reverses this.
        rvListing.setVisibility(View.GONE);
        relNoNetworkError.setVisibility(View.VISIBLE);
        if (swipeRefresh.isRefreshing())
            swipeRefresh.setRefreshing(false);
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @OnClick(R.id.fabSearch)
    public void onSearchClick(View view){

        // Swaps in the search fragment for the same query and adds it to the back stack, so Back
        // returns here.
        getFragmentManager().beginTransaction().replace(R.id.container,SearchQueryListingFragment.newInstance(query)).addToBackStack(null).commit();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            // Locks to portrait while paused; onResume restores sensor-driven rotation.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        orientationState=1;

        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            // Frees the banner's resources when the fragment is destroyed.
            adView.destroy();
        }
    }

}
