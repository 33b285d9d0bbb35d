/*
 * Covers the Dailymotion search screen and player, MovieActivity's drawer and back stack, and
 * MainActivity's drawer, menu and Back dialog, with the media scanner replaced by
 * ScanningMediaScanner. setUp records the base URL from Device.server(), grants storage and
 * camera, and runs async tasks on the main looper, so each test moves the app forward by idling
 * that looper. Helpers find views by text, simulate pulls and toolbar searches, count next-page
 * requests from the log, fetch bytes from the server to compare with files the app saves, and
 * unwrap chooser intents. Tests that need failures route requests to their own HttpServer through
 * Routing.PROPERTY and restore the routing with Device.server() in a finally block.
 */
package com.branenex.video.download;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stub.Routing;

import com.branenex.video.download.facebook.R;
import com.branenex.video.download.fragment.DailySearchVideo;
import com.branenex.video.download.fragment.DownloadDailyMotionVideoDialog;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 14-16: the Dailymotion search and player, MovieActivity, MainActivity's drawer, menu and Back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScanningMediaScanner.class)
public class MoreScreensTest {

    /**
     * The application whose shadow grants permissions, installs packages and toggles activity
     * checks.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Base URL returned by Device.server(); served() fetches from it to get the bytes the app is
     * expected to save.
     */
    private String server;

    @Before
    public void setUp() {
        server = Device.server();
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        // the download sheet's task runs as a main-thread task, so the scan callback's posts keep their order
        ShadowPausedAsyncTask.overrideExecutor(new Handler(Looper.getMainLooper())::post);
    }

    /** The shown TextView below root with exactly this text. */
    private static TextView withText(View root, String text) {
        // orElseThrow makes a missing text fail the test at once with NoSuchElementException.
        return Device.shown(root, TextView.class).stream()
                .filter(v -> v.getText().toString().equals(text)).findFirst().orElseThrow();
    }

    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        // Down at y=10, move to 300, up at 300, all at x=100 and one timestamp: a single 290-pixel
        // drag.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 100, step[1], 0));
        }
    }

    private byte[] served(String path) throws IOException {
        // Reads the bytes the server gives for this path, so a file the app saved can be compared
        // byte for byte; try-with-resources closes the stream.
        try (InputStream in = new URL(server + path).openStream()) {
            return in.readAllBytes();
        }
    }

    private PlayDailyMotionVideo player(Intent intent) {
        PlayDailyMotionVideo player = Robolectric.buildActivity(PlayDailyMotionVideo.class, intent).setup().get();
        // videoUrl is read straight from the activity; tests wait for it before any share button
        // is clicked.
        assertTrue(Device.idleUntil(() -> player.videoUrl != null));
        return player;
    }

    private Intent playIntent(String id) {
        // The TITLE extra is always "Clip", yet the files the player saves or finds are named
        // after each clip's own title, such as "Romantic Hindi Song Dil Diyan.mp4" for x7b2ef, so
        // the name does not come from this extra.
        return new Intent(app, PlayDailyMotionVideo.class).putExtra("ID", id).putExtra("TITLE", "Clip");
    }

    /** Opens the toolbar's search and submits the query. */
    private static void submit(DailySearchActivity host, String query) {
        // The assertion requires the toolbar's menu to handle the search item; handling it opens
        // the search view used below.
        assertTrue(((Toolbar) host.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.m1, 0));
        EditText box = Device.shown(host.findViewById(R.id.search_view), EditText.class).get(0);
        box.setText(query);
        // Sending the search IME action submits the text as a query, as pressing search on the
        // keyboard does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** How many times the Dailymotion list has asked for its first next page. */
    private static long nextPageCalls() {
        // Counts DailySearchVideo log lines reading "onLoadMore: Page1"; ShadowLog keeps every
        // line logged in the test, so comparing counts before and after tells how many new
        // first-next-page requests were made.
        return ShadowLog.getLogsForTag("DailySearchVideo").stream().filter(l -> l.msg.equals("onLoadMore: Page1")).count();
    }

    private static Intent inner(Intent chooser) {
        // Checks the intent is a chooser and returns the intent it wraps.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void dailySearchPagesRefreshesAndItsCardPlaysAndSharesTheDownload() throws Exception {
        DailySearchActivity host = Robolectric.buildActivity(DailySearchActivity.class).setup().get();
        DailySearchVideo search = (DailySearchVideo) host.getFragmentManager().findFragmentById(R.id.container);
        ListView list = (ListView) ((ViewGroup) search.getView().findViewById(R.id.rvListing)).getChildAt(0);
        SwipeRefreshLayout swipe = search.getView().findViewById(R.id.swipeRefresh);
        // "Hindi Video Song" finds five clips (row 0 is the adapter's ad slot)
        assertTrue(Device.idleUntil(() -> list.getCount() == 5));
        // the list's end asks for the next page at once, and nothing comes twice
        assertTrue(Device.idleUntil(() -> ShadowLog.getLogsForTag("DailySearchVideo").stream().anyMatch(l -> l.msg.equals("onLoadMore: Page1"))));
        assertTrue(Device.idleUntil(() -> !swipe.isRefreshing()));
        // Five rows once the spinner stops: the next page added no row.
        assertEquals(5, list.getCount());
        assertTrue(Device.texts(list).contains("Romantic Hindi Song Dil Diyan"));
        pullDown(swipe);
        // The drag starts a refresh at once; after it the list again has 5 rows.
        assertTrue(swipe.isRefreshing());
        assertTrue(Device.idleUntil(() -> !swipe.isRefreshing()));
        assertEquals(5, list.getCount());

        // the toolbar's search item opens the search view; a query lists its clips, and only its
        // own list asks for a next page
        long pages = nextPageCalls();
        submit(host, "Cricket Bhangra");
        assertTrue(Device.idleUntil(() -> list.getCount() == 2));
        assertFalse(Device.texts(list).contains("Romantic Hindi Song Dil Diyan"));
        assertTrue(Device.idleUntil(() -> nextPageCalls() > pages));
        Device.idleFor(100);
        // Exactly one more after a further 100 ms, so the query's next page was asked for once.
        assertEquals(pages + 1, nextPageCalls());

        TextView card = withText(list, "Cricket Highlights Final Over");
        View row = card;
        while (row.getParent() != list) row = (View) row.getParent();
        row.performClick();
        Intent play = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayDailyMotionVideo.class.getName(), play.getComponent().getClassName());
        assertEquals("x7f6mn", play.getStringExtra("ID"));
        assertEquals("Cricket Highlights Final Over", play.getStringExtra("TITLE"));

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Installing a package named com.whatsapp lets the player find it, so its share button
        // goes on to download and share.
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        PlayDailyMotionVideo player = player(play);
        assertTrue(Device.texts(player.findViewById(R.id.parentLayour)).contains("Cricket Highlights Final Over"));
        player.findViewById(R.id.lnrWhatsapp).performClick();
        // peek leaves the intent in place for the check below; its arrival means the download has
        // finished.
        assertTrue(Device.idleUntil(() -> shadowOf(player).peekNextStartedActivity() != null));
        File saved = new File(Device.appDir(), "Cricket Highlights Final Over.mp4");
        // this clip has an hq stream: those bytes are saved
        assertArrayEquals(served("/media/x7f6mn/hq"), Files.readAllBytes(saved.toPath()));
        // The toast text is compared exactly, including the escaped characters at its end.
        assertEquals("Ready to share \ud83d\ude0e", ShadowToast.getTextOfLatestToast());
        Intent share = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        // The share is addressed to that package and streams the saved file's URI.
        assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void dailySearchThatFailsGivesTheListBackAndSaysSo() throws Exception {
        DailySearchActivity host = Robolectric.buildActivity(DailySearchActivity.class).setup().get();
        View view = host.getFragmentManager().findFragmentById(R.id.container).getView();
        ListView list = (ListView) ((ViewGroup) view.findViewById(R.id.rvListing)).getChildAt(0);
        SwipeRefreshLayout swipe = view.findViewById(R.id.swipeRefresh);
        // Waits for the settled start state: five rows, a next page asked for, spinner stopped.
        assertTrue(Device.idleUntil(() -> list.getCount() == 5 && nextPageCalls() > 0 && !swipe.isRefreshing()));
        // a server that answers first pages (while asked to) as the real one does, and the rest
        // unsuccessfully
        boolean[] firstPages = {true};
        HttpServer missing = Device.serving(ex -> {
            // While firstPages[0] holds, queries containing "page=1&" get the real server's bytes,
            // fetched through served() with the same path and query; everything else gets a 404.
            byte[] found = firstPages[0] && ex.getRequestURI().getQuery().contains("page=1&") ? served(ex.getRequestURI().toString()) : null;
            // Length -1 sends the 404 with no body; otherwise the length is the number of bytes
            // forwarded.
            ex.sendResponseHeaders(found == null ? 404 : 200, found == null ? -1 : found.length);
            if (found != null) ex.getResponseBody().write(found);
            ex.close();
        });
        // Device.address gives the routing URL for this server; finally restores the normal one.
        System.setProperty(Routing.PROPERTY, Device.address(missing));
        try {
            // an unsuccessful next page stops the spinner
            long pages = nextPageCalls();
            pullDown(swipe);
            // The pull reloads the first page, which is still answered, then asks for the next,
            // which gets a 404.
            assertTrue(Device.idleUntil(() -> nextPageCalls() > pages && !swipe.isRefreshing()));
            // The trailing space is part of the toast text.
            assertEquals("No Data Found ", ShadowToast.getTextOfLatestToast());
            // The refresh keeps the same 5 rows.
            assertEquals(5, list.getCount());
            // an unsuccessful answer to a query: the spinner stops, the list comes back
            firstPages[0] = false;
            // Reset so the wait below sees only a toast caused by the new query.
            ShadowToast.reset();
            submit(host, "Cricket");
            assertTrue(Device.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && !swipe.isRefreshing()));
            assertEquals("No Data Found ", ShadowToast.getTextOfLatestToast());
            // The failed query leaves the list shown and the progress bar hidden.
            assertTrue(list.isShown());
            assertFalse(view.findViewById(R.id.mProgressBar).isShown());
            // a request that fails shows the error panel
            System.setProperty(Routing.PROPERTY, "http://127.0.0.1:1");
            submit(host, "Bhangra");
            assertTrue(Device.idleUntil(() -> view.findViewById(R.id.relNoNetworkError).isShown()));
            assertFalse(view.findViewById(R.id.mProgressBar).isShown());
        } finally {
            missing.stop(0);
            Device.server();
        }
    }

    @Test
    public void downloadSheetThatCannotFinishKeepsNoFileClosesAndSaysSo() throws Exception {
        // x7d4ij's player hosts the sheets; each sheet gets its link directly.
        PlayDailyMotionVideo player = player(playIntent("x7d4ij"));
        HttpServer cut = Device.endingEarly();
        try {
            // a link without a scheme, one to no file, one that ends before its announced length
            for (String link : new String[]{"clip.mp4", server + "/media/none/hq", Device.address(cut) + "/clip.mp4"}) {
                // A new sheet for each link, all saving under the title Cut Clip, shown with the
                // tag showSpeed.
                DownloadDailyMotionVideoDialog sheet = DownloadDailyMotionVideoDialog.newInstance(link, "Cut Clip", 8);
                sheet.a(player.getSupportFragmentManager(), "showSpeed");
                // Each of the three failures ends in the same toast; the wait runs until that
                // exact text is the latest.
                assertTrue(Device.idleUntil(() -> "Download failed, please try again".equals(ShadowToast.getTextOfLatestToast())));
                assertFalse(sheet.isAdded());
                // The sheet removed itself, and no file named after the title is left.
                assertFalse(new File(Device.appDir(), "Cut Clip.mp4").exists());
                // Cleared so the next link's wait needs a new toast.
                ShadowToast.reset();
            }
        } finally {
            cut.stop(0);
        }
        // None of the three failures started a share.
        assertNull(shadowOf(player).getNextStartedActivity());
    }

    @Test
    public void playerSharesASavedFileAtOnceAndTogglesFullscreen() throws Exception {
        File saved = new File(Device.appDir(), "Funny Cat Compilation.mp4");
        saved.getParentFile().mkdirs();
        // Three bytes already saved under the clip's title in the app folder.
        Files.write(saved.toPath(), new byte[]{1, 2, 3});
        PlayDailyMotionVideo player = player(playIntent("x7d4ij"));

        player.findViewById(R.id.lnrInsta).performClick();
        // The not-installed message appears as text in the window, not as a toast.
        assertTrue(Device.texts(player.getWindow().getDecorView()).contains("Instagram is not installed..."));
        player.findViewById(R.id.lnrMore).performClick();
        assertEquals("Already Exist", ShadowToast.getTextOfLatestToast());
        assertEquals(Uri.fromFile(saved), inner(shadowOf(player).getNextStartedActivity()).getParcelableExtra(Intent.EXTRA_STREAM));
        // The existing file is shared as it is: still 3 bytes, so nothing was downloaded over it.
        assertEquals(3, saved.length());

        View playerView = player.findViewById(R.id.dm_player_web_view);
        // The first shown Button in the player view is the fullscreen toggle.
        Button fullscreen = Device.shown(playerView, Button.class).get(0);
        fullscreen.performClick();
        assertEquals(View.GONE, player.findViewById(R.id.toolbar).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
        // Fullscreen hides the toolbar, asks for sensor landscape and stretches the player to
        // MATCH_PARENT height.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, playerView.getLayoutParams().height);
        assertEquals("Exit fullscreen", fullscreen.getText().toString());
        fullscreen.performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.toolbar).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, player.getRequestedOrientation());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
        // Leaving fullscreen restores a 280 dp height in pixels, truncated to int, so at density
        // 1.0 it is 280; the player sits below the app bar again.
        assertEquals((int) (280 * player.getResources().getDisplayMetrics().density), params.height);
        assertEquals(R.id.appbar, params.getRules()[RelativeLayout.BELOW]);
        assertEquals("Fullscreen", fullscreen.getText().toString());
    }

    @Test
    public void playerTakesTheLdStreamWhenHqIsNull() throws Exception {
        PlayDailyMotionVideo player = player(playIntent("x7b2ef"));
        player.findViewById(R.id.lnrMore).performClick();
        // No file exists yet, so the player downloads before starting the chooser.
        assertTrue(Device.idleUntil(() -> shadowOf(player).peekNextStartedActivity() != null));
        File saved = new File(Device.appDir(), "Romantic Hindi Song Dil Diyan.mp4");
        // With hq null, the ld stream's bytes are the ones saved.
        assertArrayEquals(served("/media/x7b2ef/ld"), Files.readAllBytes(saved.toPath()));
        assertEquals(Uri.fromFile(saved), inner(shadowOf(player).getNextStartedActivity()).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void movieActivityDrawerGetsTheCategoriesSwapsTheListSharesAndBacksOut() {
        MovieActivity movie = Robolectric.buildActivity(MovieActivity.class,
                new Intent(app, MovieActivity.class).putExtra("title", "Movies")).setup().get();
        DrawerLayout drawer = movie.findViewById(R.id.drawer_layout);
        NavigationView nav = movie.findViewById(R.id.nav_view);
        View container = movie.findViewById(R.id.container);
        assertTrue(Device.idleUntil(() -> !Device.texts(container).isEmpty()));
        // More than 7 menu items means the categories fetched from the server have been added to
        // the drawer menu.
        assertTrue(Device.idleUntil(() -> nav.getMenu().size() > 7));

        drawer.e(Gravity.START);
        // The drawer lists the Categories heading and the fetched category names.
        assertTrue(Device.texts(nav).containsAll(List.of("Categories", "Love", "Sad", "Birthday", "Friendship", "Punjabi")));
        withText(nav, "Sad").performClick();
        assertFalse(drawer.g(Gravity.START));
        // the category's keyword, "Sad Breakup", is the new list's query
        movie.getFragmentManager().executePendingTransactions();
        // The new list fragment's QUERY argument is the category's keyword rather than its label.
        assertEquals("Sad Breakup", movie.getFragmentManager().findFragmentById(R.id.container).getArguments().getString("QUERY"));
        List<String> sad = List.of("Breakup Sad Song Status", "Tamil Sad Love Status", "Telugu Sorry Feeling Status", "Bengali Sad Lyrical Song");
        // The rows are compared through txtTitle once the new query's results load.
        assertTrue(Device.idleUntil(() -> Device.rows(Device.list(container), R.id.txtTitle).containsAll(sad)));

        drawer.e(Gravity.START);
        withText(nav, "Share App").performClick();
        Intent share = inner(shadowOf(movie).getNextStartedActivity());
        // Share App offers the app's own store page, built from its package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + movie.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        // the list's search screen goes on the back stack; Back closes the drawer and pops it
        movie.findViewById(R.id.fabSearch).performClick();
        Device.idleFor(100);
        // One back stack entry: the search screen replaced the list on top of it.
        assertEquals(1, movie.getFragmentManager().getBackStackEntryCount());
        drawer.e(Gravity.START);
        movie.onBackPressed();
        Device.idleFor(100);
        assertFalse(drawer.g(Gravity.START));
        // That single Back both closed the drawer and popped the search screen, without finishing.
        assertEquals(0, movie.getFragmentManager().getBackStackEntryCount());
        assertFalse(movie.isFinishing());
        // with nothing to pop, Back with the drawer open only closes it
        drawer.e(Gravity.START);
        movie.onBackPressed();
        assertFalse(drawer.g(Gravity.START));
        assertFalse(movie.isFinishing());
        movie.onBackPressed();
        // With the drawer closed and nothing to pop, Back finishes the activity.
        assertTrue(movie.isFinishing());
    }

    @Test
    public void mainDrawerAndMenuStartTheStoreAndShareIntents() {
        // Built without an intent, unlike the MainActivity tests that come through the splash or a
        // link.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = main.findViewById(R.id.listViewDrawer);
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        // With activity checks on, starting an intent nothing resolves throws, so the Rate entry
        // falls back to its toast; checks go off again so later intents are only recorded.
        shadowOf(app).checkActivities(true);
        drawer.performItemClick(null, 6, 6);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        shadowOf(app).checkActivities(false);

        // Rate, Share, More Apps: drawer entries 6, 7, 8, then the menu's items
        List<List<Runnable>> ways = List.of(
                List.of(() -> drawer.performItemClick(null, 6, 6), () -> drawer.performItemClick(null, 7, 7), () -> drawer.performItemClick(null, 8, 8)),
                List.of(() -> menu.performIdentifierAction(R.id.mn_rate, 0), () -> menu.performIdentifierAction(R.id.mn_share, 0),
                        () -> menu.performIdentifierAction(R.id.mn_more, 0)));
        // Both ways are run in turn and must start the same three intents.
        for (List<Runnable> taps : ways) {
            taps.get(0).run();
            // Rate opens the market: URI for this package.
            assertEquals(Uri.parse("market://details?id=" + main.getPackageName()), shadowOf(main).getNextStartedActivity().getData());
            taps.get(1).run();
            assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                    inner(shadowOf(main).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT));
            taps.get(2).run();
            Intent more = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, more.getAction());
            // More Apps opens the developer page URI as given.
            assertEquals(Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"), more.getData());
        }
    }

    @Test
    public void mainBackShowsTheOtherAppsOnceLoadedElseTheExitDialog() {
        // the backend can't be reached: no apps
        System.setProperty("stub.server", "http://127.0.0.1:1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.server();
        // The short idle lets the failed load finish before Back is pressed.
        Device.idleFor(300);
        main.onBackPressed();
        // With no apps loaded, Back shows the exit dialog, and its exit view finishes the
        // activity.
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.tv_exit).performClick();
        assertTrue(main.isFinishing());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // moreAppsAdapter is read straight from the activity; once it is set, the apps have
        // loaded.
        assertTrue(Device.idleUntil(() -> again.moreAppsAdapter != null));
        again.onBackPressed();
        View grid = ShadowDialog.getLatestDialog().findViewById(R.id.rvListing);
        // The grid fills asynchronously inside the dialog, so the test waits for a known name.
        assertTrue(Device.idleUntil(() -> Device.texts(grid).contains("Photo Editor Pro")));
        // this app itself is left out
        assertEquals(List.of("Photo Editor Pro", "Shayari Collection", "Ringtone Maker"), Device.texts(grid));
    }
}
