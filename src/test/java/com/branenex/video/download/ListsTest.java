/*
 * Checks how MainActivity's tab pages and category pager load, save, page and refresh their video
 * lists, driving real views under Robolectric. launch goes through SplashScreen and builds
 * MainActivity from the intent the splash starts. Helpers then tap tabs by text, open the category
 * pager from the drawer, find the shown page and its list, simulate a pull-to-refresh drag and
 * switch the network on or off. Tests wait on the main looper with Device.idleUntil and compare
 * rows with the JSON the app writes under Device.appDir(). Row counts include ad slots, so a page
 * of n results shows as more than n rows.
 */
package com.branenex.video.download;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.branenex.video.download.facebook.R;
import com.branenex.video.download.fragment.PlayVideo;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stub.Routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2 and 3: the video lists of MainActivity's tabs and category pager. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Before
    public void setUp() {
        Device.server();
    }

    private static ActivityController<MainActivity> launch() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The splash screen's started intent becomes MainActivity's, so MainActivity gets whatever
        // extras the splash passes on.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    }

    private static void tap(View root, String text) {
        // Clicks the first shown TextView with exactly this text; get() throws if none matches,
        // and the short idle lets the click's work run.
        Device.shown(root, TextView.class).stream().filter(v -> v.getText().toString().equals(text))
                .findFirst().get().performClick();
        Device.idleFor(50);
    }

    private static JSONArray saved(String query) throws Exception {
        // The app saves each query's results as query.json in Device.appDir(); the file name comes
        // from the query, not the tab label.
        return new JSONArray(new String(Files.readAllBytes(new File(Device.appDir(), query + ".json").toPath()), StandardCharsets.UTF_8));
    }

    private static void online(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network, or null so the app finds no active network at all.
        shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true) : null);
    }

    /** A finger dragging the list down from near its top, as a user pulls to refresh. */
    private static void pull(View page) {
        View swipe = Device.shown(page, SwipeRefreshLayout.class).get(0);
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        // A 280-pixel drag from y=20 to y=300 in three moves 20 ms apart, then a lift at 300;
        // every event shares the down time t.
        int[] ys = {20, 60, 150, 300};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, ys[i], 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, 300, 0));
    }

    /** Drawer entry 1 shows the category pager and binds the tab strip to it. */
    private static ViewPager categories(MainActivity main) {
        ListView drawer = main.findViewById(R.id.listViewDrawer);
        // Position and id 1 both select drawer entry 1; the child view is passed as the clicked
        // row.
        drawer.performItemClick(drawer.getChildAt(1), 1, 1);
        return main.findViewById(R.id.catViewPager);
    }

    /** The pager's shown page. */
    private static View page(ViewPager pager) {
        // Device.list finds the shown page's list; three parents up is the page root, which holds
        // the error panel and swipe layout the tests look up.
        return (View) Device.list(pager).getParent().getParent().getParent();
    }

    @Test
    public void dailyTabLoadsSavesPagesRefreshesAndRetries() throws Exception {
        ActivityController<MainActivity> app = launch();
        MainActivity main = app.get();
        View page = page(main.findViewById(R.id.viewpager));
        ListView list = Device.list(page);
        assertTrue(Device.idleUntil(() -> list.getCount() > 0));
        // 10 results and an ad slot after every 5
        assertEquals(12, list.getCount());
        JSONArray json = saved("Video Status For Whatsapp");
        // The daily tab's saved JSON nests each title under snippet, unlike the Love file read in
        // other tests, whose title is top-level.
        assertEquals(10, json.length());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) titles.add(json.getJSONObject(i).getJSONObject("snippet").getString("title"));
        assertTrue(titles.contains(Device.text(list.getChildAt(0), R.id.txtTitle)));
        // Thumbnails load separately from the rows, so the image is waited for on its own.
        assertTrue(Device.idleUntil(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.imgThumbnail)).getDrawable() != null));

        // the end of the list appends the next page (its token sent); a pull replaces the rows
        list.setSelection(list.getCount() - 1);
        // 24 rows are 20 results with ad slots at 5, 11, 17 and 23.
        assertTrue(Device.idleUntil(() -> list.getCount() == 24));
        // Ad rows have no title and come back null; 20 distinct titles show the appended page
        // repeats none of the first.
        assertEquals(20, Device.rows(list, R.id.txtTitle).stream().filter(t -> t != null).distinct().count());
        // The list must be back at its top, or the drag scrolls the list instead of starting a
        // refresh.
        list.setSelection(0);
        Device.idleFor(100);
        pull(page);
        // The pull replaces the two pages with the first one alone: 10 results in 12 rows.
        assertTrue(Device.idleUntil(() -> list.getCount() == 12));

        // paused once, then offline, the next page fails: the error panel shows; its Refresh asks
        // for that page again
        app.pause().resume();
        online(false);
        list.setSelection(list.getCount() - 1);
        View panel = page.findViewById(R.id.relNoNetworkError);
        // With no network the next page's request fails and the error panel takes the list's
        // place.
        assertTrue(Device.idleUntil(panel::isShown));
        assertFalse(list.isShown());
        online(true);
        panel.findViewById(R.id.btnRefresh).performClick();
        // After Refresh the list returns with the failed page appended (24 rows), not with the
        // first page reloaded.
        assertTrue(Device.idleUntil(() -> list.isShown() && list.getCount() == 24));
        assertEquals(20, Device.rows(list, R.id.txtTitle).stream().filter(t -> t != null).distinct().count());
        assertFalse(panel.isShown());
    }

    @Test
    public void tabsAndCategoriesListCachedVideosByPage() throws Exception {
        MainActivity main = launch().get();
        tap(main.findViewById(R.id.tabs), "Love Video");
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        ListView list = Device.list(pager);
        assertTrue(Device.idleUntil(() -> list.getCount() > 0));
        // 9 rows are the 8 saved results with one ad slot at 5.
        assertEquals(9, list.getCount());
        JSONArray json = saved("Love");
        assertEquals(8, json.length());
        assertEquals(json.getJSONObject(0).getString("title"), Device.text(list.getChildAt(0), R.id.txtDesc));
        assertTrue(Device.idleUntil(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.imgThumbnail)).getDrawable() != null));
        list.setSelection(list.getCount() - 1);
        // Reaching the end adds a page: 12 rows, which hold 10 results.
        assertTrue(Device.idleUntil(() -> list.getCount() == 12));

        ViewPager cats = categories(main);
        assertTrue(cats.isShown());
        // Opening the categories rebinds the tab strip, which now lists category labels.
        assertTrue(Device.texts(main.findViewById(R.id.tabs)).contains("Unplugged Video Status"));
        tap(main.findViewById(R.id.tabs), "Sad Video Status");
        ListView sad = Device.list(cats);
        // 4 videos: the end is in sight at once, so page 2 is asked for too, and it is empty
        assertTrue(Device.idleUntil(() -> sad.getCount() == 4));
        Device.idleFor(300);
        // After a further 300 ms the count is unchanged, so the empty page adds nothing, not even
        // an ad slot.
        assertEquals(4, sad.getCount());
        assertEquals("Breakup Sad Song Status", Device.text(sad.getChildAt(0), R.id.txtDesc));
        // The category's file is named Sad, not after its tab label.
        assertTrue(new File(Device.appDir(), "Sad.json").exists());
    }

    @Test
    public void endOfListAsksEachNextPageOnceAndStartsOverAfterRefresh() {
        MainActivity main = launch().get();
        ViewPager cats = categories(main);
        ListView list = Device.list(cats);
        // "All": 26 videos, 8 a page
        assertTrue(Device.idleUntil(() -> list.getCount() == 9));
        // reaching the end, leaving it and reaching it again before the page arrives: one request
        for (int dy : new int[]{3000, -200, 3000}) {
            for (int i = 0; i < 10; i++) list.scrollListBy(dy / 10);
        }
        // The repeated approach made one request: 19 rows are 16 results with ad slots at 5, 11
        // and 17, and waiting 300 ms more adds none.
        assertTrue(Device.idleUntil(() -> list.getCount() == 19));
        Device.idleFor(300);
        assertEquals(19, list.getCount());
        List<String> twoPages = Device.rows(list, R.id.txtDesc);
        twoPages.removeIf(t -> t == null);
        // 16 distinct titles mean the two pages of 8 share none.
        assertEquals(16, new java.util.HashSet<>(twoPages).size());

        // the refresh replaces the rows; the list shrank, so paging starts again at the second page
        list.setSelection(0);
        Device.idleFor(100);
        pull(cats);
        // Refresh leaves the first page only: 9 rows.
        assertTrue(Device.idleUntil(() -> list.getCount() == 9));
        // Row 8 is the last one, so the end is reached again.
        list.setSelection(8);
        assertTrue(Device.idleUntil(() -> list.getCount() == 19));
        List<String> again = Device.rows(list, R.id.txtDesc);
        again.removeIf(t -> t == null);
        // The same titles in the same order show the next request was again for page 2, not page
        // 3.
        assertEquals(twoPages, again);
    }

    @Test
    public void adRowsTakeEverySixthSlotAndContentRowsShowTheirItems() throws Exception {
        MainActivity main = launch().get();
        tap(main.findViewById(R.id.tabs), "Love Video");
        ListView list = Device.list(main.findViewById(R.id.viewpager));
        assertTrue(Device.idleUntil(() -> list.getCount() == 9));
        JSONArray json = saved("Love");
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) expected.add(json.getJSONObject(i).getString("title"));
        // Ad rows have no txtDesc and come back null, so the expected rows are the titles with a
        // null inserted at slot 5.
        expected.add(5, null);
        assertEquals(expected, Device.rows(list, R.id.txtDesc));

        // a card opens the player, whose related list (the saved page) is wrapped the same way
        list.getChildAt(0).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        // The card passes its tab's query on to the player.
        assertEquals("Love", play.getStringExtra("query"));
        PlayVideo player = Robolectric.buildActivity(PlayVideo.class, play).setup().get();
        ListView related = (ListView) ((ViewGroup) player.findViewById(R.id.rvRelatedVideo)).getChildAt(0);
        assertTrue(Device.idleUntil(() -> related.getCount() == 9));
        // The related list shows the same titles and null ad slot, read through txtTitle instead
        // of txtDesc.
        assertEquals(expected, Device.rows(related, R.id.txtTitle));
    }

    @Test
    public void failedLoadShowsErrorPanelAndAPendingRefreshStillReplacesTheList() throws Exception {
        ActivityController<MainActivity> app = launch();
        MainActivity main = app.get();
        tap(main.findViewById(R.id.tabs), "Love Video");
        View page = page(main.findViewById(R.id.viewpager));
        ListView list = Device.list(page);
        assertTrue(Device.idleUntil(() -> list.getCount() == 9));
        list.setSelection(8);
        // A second page is loaded first, so the refresh below has 12 rows to replace.
        assertTrue(Device.idleUntil(() -> list.getCount() == 12));
        list.setSelection(0);
        Device.idleFor(100);

        View panel = page.findViewById(R.id.relNoNetworkError);
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipeRefresh);
        // The status lives in an array so the handler's answer can change between requests.
        int[] code = {404};
        // Port 0 lets the system pick a free loopback port, read back below for the routing URL.
        HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        broken.createContext("/", ex -> {
            // Content length 8 is the byte count of "not json".
            ex.sendResponseHeaders(code[0], 8);
            ex.getResponseBody().write("not json".getBytes(StandardCharsets.UTF_8));
            ex.close();
        });
        broken.start();
        // Routes the app's requests to this server; Device.server() in finally routes them back
        // even if an assertion fails.
        System.setProperty(Routing.PROPERTY, "http://127.0.0.1:" + broken.getAddress().getPort());
        try {
            pull(page);
            assertTrue(Device.idleUntil(panel::isShown));
            assertFalse(list.isShown());
            // The failed refresh stops the spinner and puts the error panel in the list's place.
            assertFalse(swipe.isRefreshing());
            // a 200 answer that is not the list fails the same way
            code[0] = 200;
            panel.findViewById(R.id.btnRefresh).performClick();
            assertTrue(Device.idleUntil(() -> !swipe.isRefreshing()));
            assertTrue(panel.isShown());
        } finally {
            broken.stop(0);
            Device.server();
        }
        // the refresh asked for before the failures is still pending: the first page replaces the rows
        panel.findViewById(R.id.btnRefresh).performClick();
        assertTrue(Device.idleUntil(list::isShown));
        // 9 rows: the first page alone replaced the 12 rows loaded earlier.
        assertEquals(9, list.getCount());
        assertFalse(panel.isShown());

        // paused once, then the next page fails: Refresh asks for that page again, appended
        app.pause().resume();
        online(false);
        list.setSelection(8);
        assertTrue(Device.idleUntil(panel::isShown));
        online(true);
        panel.findViewById(R.id.btnRefresh).performClick();
        assertTrue(Device.idleUntil(() -> list.isShown() && list.getCount() == 12));
        // 10 distinct titles: the first page's 8 plus the 2 the retried page adds.
        assertEquals(10, Device.rows(list, R.id.txtDesc).stream().filter(t -> t != null).distinct().count());
    }
}
