/*
 * Lets the user type a search that is joined to the query given to newInstance, and pages through
 * the results. The keyboard's search action sends the first request for 25 results from an empty
 * token with flag "0". Scrolling near the end asks for 10 more after the stored token, and
 * pull-to-refresh asks for 25 again. onPageLoaded clears items when a new search or refresh is
 * pending, appends the page and stores its token; the adapter shares that same list. Failures only
 * change the message text.
 */
package com.branenex.video.download.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.branenex.video.download.facebook.R;
import com.branenex.video.download.callback.CardItemListener;
import com.branenex.video.download.model.ResultPage;
import com.branenex.video.download.model.SearchItem;
import com.branenex.video.download.util.ApiConstants;
import com.branenex.video.download.util.EndlessScrollListener;
import com.branenex.video.download.util.NetworkUtil;
import com.branenex.video.download.util.SBApp;

import java.util.ArrayList;

public class SearchQueryListingFragment extends BaseResultFragment implements CardItemListener {
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.rvListing)
    RecyclerView rvListing;
    @BindView(R.id.msgLayout)
    LinearLayout msgLayout;
    @BindView(R.id.imgError)
    ImageView imgError;
    @BindView(R.id.txtError)
    TextView txtError;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    AdView adView;
    private EndlessScrollListener scrollListener;
    private String query;
    private VideoFetchController presenter;
    private LinearLayoutManager layoutManager;
    private int pauseState = 0;
    /**
     * Set to 1 when a typed search is sent, so its first page replaces the previous search's
     * results instead of following them.
     */
    private int searchActive = 0;
    /**
     * The text sent with each request: the typed text, a space, then query from the arguments, so
     * "funny" and "cats" give "funny cats". Load-more and refresh reuse it, so they repeat the
     * last submitted search even if the box has changed since.
     */
    private String currentQuery;
    private ArrayList<SearchItem> items = new ArrayList<>();
    /**
     * Starts as ""; each page replaces it, and null makes load-more return at once.
     */
    private String nextPageToken = "";
    private SearchResultsAdapter adapter;
    /**
     * Set by pull-to-refresh so the next page clears items before it is added.
     */
    private int pendingRefresh = 0;
    SBApp app;

    private void setupListeners() {
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // Blank or spaces-only text does nothing, not even hiding the keyboard, but
                    // the action is still consumed below.
                    if (!edtSearch.getText().toString().trim().isEmpty()) {

                        if (NetworkUtil.isConnected()) {

                            swipeRefresh.setRefreshing(true);

                            currentQuery = edtSearch.getText().toString() + " " + query;
                            Log.d("query", currentQuery);
                            searchActive = 1;
                            // Shown in the message panel while waiting; onFailure overwrites it
                            // with the cause.
                            txtError.setText("Keep calm !! \n and \n seat back, we are searching");
                            presenter.requestSearch(currentQuery, "25", "snippet", ApiConstants.API_KEY, "", "0");
                        } else {
                            Toast.makeText(n(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }

                        // The keyboard is hidden whether or not a request was sent.
                        InputMethodManager imm = (InputMethodManager) n().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    }

                    // Returning true marks the search action as handled; any other action returns
                    // false and is left to default handling.
                    return true;
                }

                return false;
            }
        });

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

                // Each load-more asks for 10 after the stored token, so with full pages the list
                // grows from 25 to 35, 45 and so on.
                presenter.requestSearch(currentQuery, "10", "snippet", ApiConstants.API_KEY, nextPageToken, "0");
            }
        };

        rvListing.a(scrollListener);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void a() {

                // Only a non-empty box is checked; the refresh reruns currentQuery, not the box's
                // current text.
                if (!edtSearch.getText().toString().isEmpty()) {
                    pendingRefresh = 1;
                    presenter.requestSearch(currentQuery, "25", "snippet", ApiConstants.API_KEY, "", "0");
                } else {
                    // With an empty box nothing is fetched, so the spinner the pull started is
                    // stopped here.
                    if (swipeRefresh.b()) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            }
        });
    }

    public static SearchQueryListingFragment newInstance(String query) {

        SearchQueryListingFragment fragment = new SearchQueryListingFragment();

        Bundle args = new Bundle();
        // Stored under SRCH, the key b() reads back into query.
        args.putString("SRCH", query);

        fragment.g(args);

        return fragment;
    }

    private void setupRecyclerView() {

        layoutManager = new LinearLayoutManager(n());

        rvListing.setItemViewCacheSize(30);
        rvListing.setLayoutManager(layoutManager);

        // The adapter holds the same items list that onPageLoaded clears and fills, and is set
        // directly with no ad wrapper.
        adapter = new SearchResultsAdapter(n(), items, this,app);
        rvListing.setAdapter(adapter);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vl_fragment_search_query, container, false);

        ButterKnife.bind(this, view);

        app=(SBApp)n().getApplication();
        adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().a();
        adView.loadAd(adRequest);

        setupRecyclerView();

        // Must follow setupRecyclerView, which creates the layoutManager the scroll listener
        // needs.
        setupListeners();

        return view;
    }

    @Override
    public void onCardSelected(CardView videoCardView, SearchItem item) {

    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        query = j().getString("SRCH");
        presenter = new VideoFetchController(this);

        e(true);

    }

    /**
     * Hides the message panel and adds the page's items, after clearing the list when the page
     * answers a new search or a refresh. The page's token is sent by the next load-more.
     */
    @Override
    public void onPageLoaded(ResultPage resultPage, String currentQuery) {
        if (msgLayout.getVisibility() == View.VISIBLE) {
            msgLayout.setVisibility(View.GONE);
        }
        if (swipeRefresh.b()) {
            swipeRefresh.setRefreshing(false);
        }
        if (pendingRefresh == 1 || searchActive == 1) {
            items.clear();
            pendingRefresh = 0;
            searchActive = 0;
        }
        items.addAll(resultPage.getItems());
        adapter.e();
        nextPageToken = resultPage.getNextPageToken();
    }

    /**
     * A failure stops the spinner and puts the cause in the message panel; the list and the
     * panel's visibility stay as they were.
     */
    @Override
    public void onFailure(String cause) {
        txtError.setText(cause);
        if (swipeRefresh.b()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void d(Bundle savedInstanceState) {

        super.d(savedInstanceState);

        // Focuses the search box and asks for the keyboard; the message panel is hidden only if
        // results were already loaded.
        edtSearch.requestFocus();
        InputMethodManager imgr = (InputMethodManager) n().getSystemService(Context.INPUT_METHOD_SERVICE);
        imgr.showSoftInput(edtSearch, InputMethodManager.SHOW_IMPLICIT);

        if (!items.isEmpty() && msgLayout.getVisibility() == View.VISIBLE) {
            msgLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.imgBack)
    public void onBackPressed(View view) {
        p().b();
        // The keyboard is hidden with the clicked back view's window token.
        InputMethodManager imm = (InputMethodManager) n().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void x() {
        super.x();

        if (n() != null) {
            n().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void y() {
        super.y();
        pauseState = 1;
        if (n() != null) {
            n().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
    }

}
