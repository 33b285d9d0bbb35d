/*
 * Checks in Robolectric the toolbar search, which opens SearchResultActivity, and the search
 * screen a list's search button opens over MainActivity. Rows are read by binding every adapter
 * position, so off-screen rows count; paging comes from selecting the last row, and refresh from
 * synthetic touch events on the SwipeRefreshLayout. Going offline means setting the shadow's
 * active network to null; going online puts back the NetworkInfo captured in setUp. Each step
 * waits with Device.idleUntil for row counts or panels, then compares titles, toasts and the saved
 * JSON.
 */
package com.branenex.video.download;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.branenex.video.download.facebook.R;
import com.branenex.video.download.fragment.SearchListingFragment;
import com.branenex.video.download.fragment.SearchQueryListingFragment;
import com.branenex.video.download.fragment.YouParserFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4 and 5: the toolbar search and the search inside a list. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * The active network seen in setUp, kept so setOnline(true) restores that same object after
     * going offline.
     */
    private NetworkInfo online;

    @Before
    public void setUp() {
        Device.server();
        // Captured after Device.server(), before any test changes connectivity.
        online = connectivity().getActiveNetworkInfo();
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void setOnline(boolean on) {
        // A null active network is how these tests model being offline.
        shadowOf(connectivity()).setActiveNetworkInfo(on ? online : null);
    }

    /** The titles of all the list's rows, as the list binds them when scrolled to. */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // getView with a null convertView binds each position fresh, so rows outside the
            // visible window are read too.
            View row = list.getAdapter().getView(i, null, list);
            for (int id : new int[]{R.id.txtTitle, R.id.txtDesc}) {
                TextView text = row.findViewById(id);
                // Empty or missing texts are skipped; a row adds one entry for each non-empty text
                // among the two ids.
                if (text != null && text.length() > 0) titles.add(text.getText().toString());
            }
        }
        return titles;
    }

    private static ListView list(View screen) {
        // Takes the first child of rvListing as the ListView; any other view type throws
        // ClassCastException.
        return (ListView) ((ViewGroup) screen.findViewById(R.id.rvListing)).getChildAt(0);
    }

    /** Pulls the list down by 200dp, as a finger does for pull-to-refresh. */
    private static void pull(SwipeRefreshLayout swipe) {
        // 200dp in pixels: at density 2 that is 400, so the finger goes down at y 10 and moves and
        // lifts at y 410, at a fixed x of 100.
        float y = 200 * swipe.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}}) {
            // Every event shares the same down and event time; each is recycled after dispatch.
            MotionEvent e = MotionEvent.obtain(t, t, step[0], 100, 10 + step[1] * y, 0);
            swipe.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private static void scrollToEnd(ListView list) {
        // Selecting the last index triggers load-more; on an empty list this selects -1.
        list.setSelection(list.getCount() - 1);
    }

    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // The wait's result is ignored; if the fragment never appears, the findFirst().get() below
        // throws.
        Device.idleUntil(() -> activity.getFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return activity.getFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().get();
    }

    private static ActivityController<SearchResultActivity> searchFromToolbar(String query) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.idleFor(100);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // performIdentifierAction must return true, meaning the menu item was handled and the
        // search view opened.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.m1, 0));
        View searchView = main.findViewById(R.id.search_view);
        assertTrue(searchView.isShown());
        EditText box = Device.shown(searchView, EditText.class).get(0);
        box.setText(query);
        // The search action must start SearchResultActivity at once, with the query and PAGE as
        // the string "0".
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(query, next.getStringExtra("QUERY"));
        assertEquals("0", next.getStringExtra("PAGE"));
        return Robolectric.buildActivity(SearchResultActivity.class, next).setup();
    }

    @Test
    public void toolbarSearchListsPagesRefreshesAndSavesResults() throws Exception {
        ActivityController<SearchResultActivity> app = searchFromToolbar("Love");
        SearchResultActivity results = app.get();
        ListView list = list(results.getWindow().getDecorView());
        // The first page gives 8 titles, and the activity must have saved them to Love.json.
        assertTrue(Device.idleUntil(() -> titles(list).size() == 8));
        assertEquals("Tum Hi Ho Love Status", titles(list).get(0));
        String saved = new String(Files.readAllBytes(new File(Device.appDir(), "Love.json").toPath()));
        assertTrue(saved, saved.contains("\"youtube_video_id\":\"kJ8mQ2xLp4A\""));

        // the end of the list loads the next page and appends it
        scrollToEnd(list);
        // The next page adds 2 rows, for 10; index 9 is the last appended row.
        assertTrue(Device.idleUntil(() -> titles(list).size() == 10));
        assertEquals("Unplugged Love Cover Status", titles(list).get(9));

        // pull-to-refresh loads the first page again in place of the rows
        SwipeRefreshLayout swipe = results.findViewById(R.id.swipeRefresh);
        // Back to the top and idle, so the pull starts a refresh and not a scroll.
        list.setSelection(0);
        Device.idleFor(100);
        List<String> before = titles(list);
        pull(swipe);
        assertTrue(swipe.isRefreshing());
        assertTrue(Device.idleUntil(() -> !swipe.isRefreshing()));
        Device.idleFor(300);
        // Refresh replaces all 10 rows with the first page's 8, equal to the first 8 kept before.
        assertEquals(before.subList(0, 8), titles(list));

        // paused once, then the next page fails: the panel's Refresh asks for that page again
        app.pause().resume();
        setOnline(false);
        scrollToEnd(list);
        View panel = results.findViewById(R.id.relNoNetworkError);
        assertTrue(Device.idleUntil(panel::isShown));
        setOnline(true);
        results.findViewById(R.id.btnRefresh).performClick();
        // After Refresh, the list must show again with 10 rows, the same titles as before the
        // failure.
        assertTrue(Device.idleUntil(() -> list.isShown() && titles(list).size() == 10));
        assertEquals(before, titles(list));
    }

    @Test
    public void offlineSearchShowsErrorPanelWhoseRefreshLoadsAgain() {
        // Offline before the activity is built, so its first load fails and the panel shows.
        setOnline(false);
        SearchResultActivity results = searchFromToolbar("Sad").get();
        View panel = results.findViewById(R.id.relNoNetworkError);
        SwipeRefreshLayout swipe = results.findViewById(R.id.swipeRefresh);
        assertTrue(panel.isShown());
        assertFalse(results.findViewById(R.id.rvListing).isShown());
        assertFalse(swipe.isRefreshing());

        // pulling while offline sends nothing: a toast, the spinner stops, the panel stays
        pull(swipe);
        // This toast text ends with a space, unlike the tab search's toast checked later.
        assertEquals("No Internet Connection ", ShadowToast.getTextOfLatestToast());
        assertFalse(swipe.isRefreshing());
        assertTrue(panel.isShown());

        setOnline(true);
        results.findViewById(R.id.btnRefresh).performClick();
        ListView list = list(results.getWindow().getDecorView());
        // The retried "Sad" search gives 4 rows and hides the panel.
        assertTrue(Device.idleUntil(() -> titles(list).size() == 4));
        assertFalse(panel.isShown());
        assertEquals("Breakup Sad Song Status", titles(list).get(0));
    }

    @Test
    public void searchButtonOfFirstTabSearchesWithinItsList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first tab's search button must put SearchQueryListingFragment's view as the
        // container's first child.
        fragment(main, SearchListingFragment.class).getView().findViewById(R.id.fabSearch).performClick();
        View screen = fragment(main, SearchQueryListingFragment.class).getView();
        assertTrue(((ViewGroup) main.findViewById(R.id.container)).getChildAt(0) == screen);
        ListView list = list(screen);
        EditText edit = screen.findViewById(R.id.edtSearch);
        TextView message = screen.findViewById(R.id.txtError);
        // The message's starting text, kept to check that an empty search leaves it unchanged.
        String hint = message.getText().toString();

        // empty text: nothing is asked, nothing listed
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Device.idleFor(300);
        // With empty text no rows are listed.
        assertEquals(0, list.getCount());
        assertEquals(hint, message.getText().toString());

        edit.setText("Lyrical");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Device.idleUntil(() -> titles(list).size() == 10));
        assertEquals("Perfect Lyrical Video Status", titles(list).get(0));
        // With results, the message layout is hidden.
        assertFalse(screen.findViewById(R.id.msgLayout).isShown());

        screen.findViewById(R.id.imgBack).performClick();
        Device.idleFor(100);
        // Back must remove the search screen, leaving the container empty.
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void searchInsideATabAddsTheTabsQueryAndReplacesOrAppendsRows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // names the second tab's fragment.
        String loveTab = "android:switcher:" + R.id.viewpager + ":1";
        Device.shown(main.findViewById(R.id.tabs), TextView.class).stream()
                .filter(tab -> tab.getText().toString().equals("Love Video")).findFirst().get().performClick();
        // The wait's result is ignored; the next line fails with a NullPointerException if the
        // fragment never came.
        Device.idleUntil(() -> main.getFragmentManager().findFragmentByTag(loveTab) instanceof YouParserFragment);
        main.getFragmentManager().findFragmentByTag(loveTab).getView().findViewById(R.id.fabSearch).performClick();
        View screen = fragment(main, SearchQueryListingFragment.class).getView();
        ListView list = list(screen);
        EditText edit = screen.findViewById(R.id.edtSearch);
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeRefresh);

        // blank words are no search, and a pull with an empty field only stops the spinner
        edit.setText("   ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        edit.setText("");
        pull(swipe);
        // A pull with an empty field must leave no spinner running.
        assertFalse(swipe.isRefreshing());
        Device.idleFor(300);
        // Neither blank text nor the empty pull may list rows.
        assertEquals(0, list.getCount());

        // the typed words go with the tab's query "Love": the video matching both comes first
        edit.setText("sad");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Device.idleUntil(() -> titles(list).size() == 10));
        List<String> first = titles(list);
        // "sad" is sent with the tab's "Love", so "Tamil Sad Love Status" must come first.
        assertEquals("Tamil Sad Love Status", first.get(0));

        // load-more appends the next page, the last (3 others); it has no token, so nothing more
        scrollToEnd(list);
        assertTrue(Device.idleUntil(() -> titles(list).size() == 13));
        Device.idleFor(300);
        // The 300ms idle gives a further page time to come; 13 distinct titles in 13 rows means no
        // page arrived twice and none came after the last.
        assertEquals(13, new java.util.HashSet<>(titles(list)).size());
        assertEquals(13, titles(list).size());
        // Load-more appends, so the first 10 rows stay as they were.
        assertEquals(first, titles(list).subList(0, 10));

        // refresh and a new search replace the rows
        list.setSelection(0);
        Device.idleFor(100);
        pull(swipe);
        assertTrue(swipe.isRefreshing());
        assertTrue(Device.idleUntil(() -> !swipe.isRefreshing()));
        // Refresh reloads the first page in place, giving the same 10 titles.
        assertEquals(first, titles(list));
        edit.setText("Hollywood");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A new search replaces the rows; the wait is on the first title changing, then the count
        // must be 10.
        assertTrue(Device.idleUntil(() -> titles(list).get(0).equals("Perfect Lyrical Video Status")));
        assertEquals(10, titles(list).size());

        // offline: a toast, nothing sent, the rows stay
        setOnline(false);
        edit.setText("Birthday");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The toast is read right after the action, with no idling; this text has no trailing
        // space.
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertFalse(swipe.isRefreshing());
        Device.idleFor(300);
        // Even after idling, the offline search must leave the earlier rows in place.
        assertEquals("Perfect Lyrical Video Status", titles(list).get(0));
    }
}
