/*
 * Checks three screens end to end against the stub server: the WhatsApp status list, the
 * saved-videos list and the Musical.ly screen. The status list tells pictures from clips by file
 * name, and the saved-videos list plays and shares files from the app's folder. The Musical.ly
 * screen pastes, scrapes, plays, downloads and shares a link. Files are written before a screen
 * reads them, and background tasks can be held in a paused executor and released with runAll, so a
 * test can look at the screen between a tap and its result.
 */
package com.branenex.video.download;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import com.branenex.video.download.facebook.R;
import com.branenex.video.download.fragment.MusicallyVideoDownloaderFragment;
import com.google.android.exoplayer2.af;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11-13: the WhatsApp status list, the saved videos, the Musical.ly downloader. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScanningMediaScanner.class)
public class DownloadersTest {

    /**
     * The page id between /v/ and .html, 5fK2pQ9x, is what the test later expects on screen and as
     * the saved file name 5fK2pQ9x.mp4.
     */
    private static final String PAGE = "https://www.musical.ly/v/5fK2pQ9x.html";

    /** Background work (AsyncTask) runs when the test says, as after a user's pause. */
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void setUp() {
        Device.server();
        MusicallyVideo.videoUrl = null; // a fresh process: the scraped link lives in a static field
    }

    /** Starts the app as the launcher does. */
    private static MainActivity main() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Relies on SplashScreen having already started its next activity during its own setup, so
        // no waiting is needed before building MainActivity.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** Taps a drawer entry and returns the intent it started. */
    private static Intent drawerEntry(MainActivity main, int position) {
        ListView drawer = main.findViewById(R.id.listViewDrawer);
        // The row view comes from the adapter, the same way the list makes it, so the click does
        // not depend on the drawer being open or scrolled.
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** A small real picture or clip file (any bytes past a media header) in dir. */
    private static File file(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Every file gets the same 8 by 8 JPEG bytes whatever its name. b.mp4 therefore holds
            // picture data too, and only the name can tell the screen which kind a file is.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static File statuses() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    /** The shown status row (the tappable view holding the title) for the file name. */
    private static View row(Activity status, String name) {
        for (View row : Device.shown(status.findViewById(R.id.rvListing), View.class)) {
            TextView title = row.findViewById(R.id.txtTitle);
            // The title shows the file's full path, hence the endsWith on /name. Requiring a click
            // listener skips the list and other ancestors, whose findViewById also finds the
            // title.
            if (title != null && row.hasOnClickListeners() && title.getText().toString().endsWith("/" + name)) return row;
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void whatsAppStatusesOpenPicturesAsImagesAndPlayTheRest() throws Exception {
        File picture = file(statuses(), "a.jpg");
        File clip = file(statuses(), "b.mp4");
        // Drawer position 2 opens the status list. The play icon marks clips, so the .jpg row has
        // it hidden and the .mp4 row has it shown.
        WhatsAppStatusActivity status = start(WhatsAppStatusActivity.class, drawerEntry(main(), 2));
        assertTrue(Device.texts(status.findViewById(R.id.rvListing)).contains(clip.getAbsolutePath()));
        assertFalse(row(status, "a.jpg").findViewById(R.id.playIcon).isShown());
        assertTrue(row(status, "b.mp4").findViewById(R.id.playIcon).isShown());

        row(status, "a.jpg").performClick();
        Intent image = shadowOf(status).getNextStartedActivity();
        assertEquals(picture.getAbsolutePath(), image.getStringExtra("imagePath"));
        OfflineVideoPlayActivity shown = start(OfflineVideoPlayActivity.class, image);
        assertTrue(Device.idleUntil(() -> ((ImageView) shown.findViewById(R.id.imgPreview)).getDrawable() != null));
        assertFalse(shown.findViewById(R.id.exo_player_view).isShown());

        row(status, "b.mp4").performClick();
        OfflineVideoPlayActivity played = start(OfflineVideoPlayActivity.class, shadowOf(status).getNextStartedActivity());
        // A clip opens with the preview hidden, and the test waits for Playing to appear on
        // screen.
        assertTrue(Device.idleUntil(() -> Device.texts(played.getWindow().getDecorView()).contains("Playing")));
        assertFalse(played.findViewById(R.id.imgPreview).isShown());
    }

    @Test
    public void onlyAnExactJpgIsAPictureAndAnEmptyFolderSaysNoData() throws Exception {
        // This runs before any file exists in the status folder, so the list is empty.
        start(WhatsAppStatusActivity.class, intent(WhatsAppStatusActivity.class));
        assertEquals("No Data Found !", ShadowToast.getTextOfLatestToast());

        // Uppercase, the .jpeg spelling, another picture type and a double extension all fail the
        // exact .jpg test. Each of these files is therefore opened with videoPath set and no
        // imagePath.
        String[] names = {"c.JPG", "d.jpeg", "e.png", "f.jpg.mp4"};
        for (String name : names) file(statuses(), name);
        WhatsAppStatusActivity status = start(WhatsAppStatusActivity.class, intent(WhatsAppStatusActivity.class));
        for (String name : names) {
            View row = row(status, name);
            assertTrue(name, row.findViewById(R.id.playIcon).isShown());
            row.performClick();
            Intent opened = shadowOf(status).getNextStartedActivity();
            assertEquals(new File(statuses(), name).getAbsolutePath(), opened.getStringExtra("videoPath"));
            assertNull(name, opened.getStringExtra("imagePath"));
        }
    }

    private static Intent shared(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Shares arrive wrapped in a chooser; the intent inside it carries the EXTRA_STREAM that
        // the tests compare.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void savedVideosPlayOnTapAndShareFromTheirIcon() throws Exception {
        File saved = file(Device.appDir(), "Song.mp4");
        MainActivity main = main();
        // Drawer position 3 also leads to DownloadFBVideo. Position 5 is the one opened here, and
        // it lists the app's folder where Song.mp4 was just written.
        assertEquals(DownloadFBVideo.class.getName(), drawerEntry(main, 3).getComponent().getClassName());
        DownloadFBVideo list = start(DownloadFBVideo.class, drawerEntry(main, 5));
        ListView rows = list.findViewById(R.id.list);
        View row = null;
        for (TextView name : Device.shown(rows, TextView.class)) {
            // The row is the parent of the TextView that shows the file name, and its share icon
            // is looked up inside it later.
            if (name.getText().toString().equals("Song.mp4")) row = (View) name.getParent();
        }
        int position = rows.getPositionForView(row);
        rows.performItemClick(row, position, position);
        OfflineVideoPlayActivity played = start(OfflineVideoPlayActivity.class, shadowOf(list).getNextStartedActivity());
        assertTrue(Device.idleUntil(() -> Device.texts(played.getWindow().getDecorView()).contains("Playing")));

        row.findViewById(R.id.share).performClick();
        // Tapping the row's share icon, rather than the row itself, shares the file as a file URI
        // instead of playing it.
        assertEquals(Uri.fromFile(saved), shared(shadowOf(list).getNextStartedActivity())
                .getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private static void clip(String text) {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", text));
    }

    @Test
    public void musicallyLinkFromClipboardIsScrapedPlayedDownloadedAndShared() throws Exception {
        // The clipboard is set before the screen starts, because the link is pasted into post_url
        // on start.
        clip(PAGE);
        MusicallyVideo screen = start(MusicallyVideo.class, drawerEntry(main(), 4));
        View root = screen.getWindow().getDecorView();
        assertTrue(Device.texts(root).contains("Search Musical.ly Video"));
        assertEquals(PAGE, ((EditText) screen.findViewById(R.id.post_url)).getText().toString());

        screen.findViewById(R.id.search_image).performClick();
        // The search scrapes the page and plays the found video, which puts Playing and the page
        // id 5fK2pQ9x on screen and a picture into the image view.
        assertTrue(Device.idleUntil(() -> Device.texts(root).contains("Playing")));
        assertTrue(Device.texts(root).contains("5fK2pQ9x"));
        assertTrue(Device.idleUntil(() -> ((ImageView) screen.findViewById(R.id.image)).getDrawable() != null));

        // the sheet is on screen before its download runs (the main screen's permission request is set aside)
        while (shadowOf(screen).getNextStartedActivity() != null) ;
        // From here on, the download queued by the tap cannot run until runAll, so the sheet can
        // be checked while nothing has been downloaded yet.
        ShadowPausedAsyncTask.overrideExecutor(background);
        screen.findViewById(R.id.download_other).performClick();
        Device.idleFor(50);
        // The progress sheet is the fragment added under the tag showSpeed.
        View sheet = screen.getFragmentManager().findFragmentByTag("showSpeed").getView();
        assertTrue(sheet.isShown());
        // the screen is not turned (and the sheet made again) during the download
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        // Runs the held download; the wait that follows lasts until the share chooser for the
        // finished file has been started.
        background.runAll();
        assertTrue(Device.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null));
        assertTrue(((TextView) sheet.findViewById(R.id.txtTotalSize)).getText().toString().startsWith("Downloading "));
        assertEquals("100 %", ((TextView) sheet.findViewById(R.id.txtSize)).getText().toString());
        File saved = new File(Device.appDir(), "5fK2pQ9x.mp4");
        assertTrue(saved.length() > 0);
        assertEquals(Uri.fromFile(saved), shared(shadowOf(screen).getNextStartedActivity())
                .getParcelableExtra(Intent.EXTRA_STREAM));

        // A second tap finds the file already saved and shares it at once, with no background work
        // released in between.
        screen.findViewById(R.id.download_other).performClick();
        assertEquals(Uri.fromFile(saved), shared(shadowOf(screen).getNextStartedActivity())
                .getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Types a link, taps Search and lets the scrape (if one started) finish. */
    private void search(MusicallyVideo screen, String link) {
        ((EditText) screen.findViewById(R.id.post_url)).setText(link);
        screen.findViewById(R.id.search_image).performClick();
        // Runs whatever task the search queued, then gives its posted results 100 ms on the main
        // looper; when no scrape was queued, this only idles.
        background.runAll();
        Device.idleFor(100);
    }

    @Test
    public void musicallyLinkAndPageParsingAndTheTutorialOnce() throws Exception {
        // The executor is set before setup so that tasks queued in onCreate are held as well.
        ShadowPausedAsyncTask.overrideExecutor(background);
        ActivityController<MusicallyVideo> controller = Robolectric.buildActivity(MusicallyVideo.class, intent(MusicallyVideo.class)).setup();
        MusicallyVideo screen = controller.get();
        assertEquals("Nothing to Paste", ShadowToast.getTextOfLatestToast());
        TextView title = screen.findViewById(R.id.txtTitle1);
        View clear = screen.findViewById(R.id.calc_clear_txt_Prise);
        // nothing found yet: nothing to download
        screen.findViewById(R.id.download_other).performClick();
        assertEquals("Null URL !", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();

        search(screen, "");
        assertEquals("Null URL !", ShadowToast.getTextOfLatestToast());
        search(screen, "https://www.musical.ly/v/7hL3rT1y");
        // A link without the .html page form is not scraped, so pbVid stays hidden. The clear
        // button shows because post_url holds text.
        assertFalse(screen.findViewById(R.id.pbVid).isShown()); // no page link: no scrape
        assertTrue(clear.isShown());
        clear.performClick();
        assertEquals("", ((EditText) screen.findViewById(R.id.post_url)).getText().toString());
        assertFalse(clear.isShown());

        // the page link is cut out of the typed text
        search(screen, "Look https://www.musical.ly/v/7hL3rT1y.html?lang=en");
        assertEquals("7hL3rT1y", title.getText().toString());
        // searching again replaces the player: the first one is released and its time stands still
        af first = screen.player;
        search(screen, "https://www.musical.ly/v/7hL3rT1y.html");
        long at = first.p();
        // Moves the main looper's clock one second ahead; the released first player's p() value
        // must not change in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(at, first.p());
        // a page without the video tags leaves the found video
        search(screen, "https://www.musical.ly/v/0nly4Txt.html");
        assertEquals("7hL3rT1y", title.getText().toString());
        assertTrue(MusicallyVideo.videoUrl.endsWith("/media/7hL3rT1y"));

        // a download whose connection ends before its announced length keeps no file
        HttpServer cut = Device.endingEarly();
        try {
            // Shown under the same showSpeed tag as the sheet, for a stub link that announces
            // 10000 bytes but sends only 100.
            MusicallyVideoDownloaderFragment.newInstance(Device.address(cut) + "/v/cut", "cut", 8).a(screen.f(), "showSpeed");
            Device.idleFor(50);
            background.runAll();
            assertTrue(Device.idleUntil(() -> "Download failed, please try again".equals(ShadowToast.getTextOfLatestToast())));
            assertFalse(new File(Device.appDir(), "cut.mp4").exists());
        } finally {
            // Stopped in finally so the port closes even when an assertion above fails.
            cut.stop(0);
        }

        // stepping through the tutorial marks it seen; a link that isn't musical.ly is not pasted
        Device.shown(screen.getWindow().getDecorView(), View.class).stream()
                .filter(v -> v.getClass().getName().startsWith("com.d.a")).findFirst().get().performClick();
        // a turned device shows the found video again
        MusicallyVideo turned = controller.recreate().get();
        // recreate rebuilds the screen through the same controller while videoUrl is still set,
        // and the title 7hL3rT1y comes back.
        assertEquals("7hL3rT1y", ((TextView) turned.findViewById(R.id.txtTitle1)).getText().toString());
        MusicallyVideo.videoUrl = null;
        clip("https://example.com/v/9jM4sV2z.html");
        MusicallyVideo again = start(MusicallyVideo.class, intent(MusicallyVideo.class));
        // The tutorial text seen on the first start is gone now that the tutorial has been stepped
        // through, and the example.com link on the clipboard is left out of post_url.
        assertFalse(Device.texts(again.getWindow().getDecorView()).contains("Search Musical.ly Video"));
        assertEquals("", ((EditText) again.findViewById(R.id.post_url)).getText().toString());
    }
}
