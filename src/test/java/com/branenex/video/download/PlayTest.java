/*
 * Drives the app's lists and its PlayVideo screen in Robolectric to check that a tapped card or
 * related card plays its video and that the share buttons behave. A tapped card's started intent
 * is captured from the shadow and fed back into buildActivity, so the player runs with exactly the
 * extras the list sent. Helpers wait through Device.idleUntil for the progress bar to go and the
 * player view to show "Playing". They read the stream URL from the "videoURL" extra after a pause,
 * and compare related rows against titles and ids parsed from the list's saved JSON file. The
 * ScanningMediaScanner shadow is installed for every test here through @Config.
 */
package com.branenex.video.download;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.branenex.video.download.facebook.R;
import com.branenex.video.download.fragment.PlayVideo;
import com.google.android.exoplayer2.af;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 and 7: play a video from a list; share it from the player. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScanningMediaScanner.class)
public class PlayTest {

    /**
     * Title of the one video the tests expect to have no streams; playable skips it, since tapping
     * it shows a not-available message instead of playing.
     */
    private static final String NO_STREAMS = "Odiya Romantic Song Status";

    @Before
    public void setUp() {
        // Called before each test, ahead of building any activity.
        Device.server();
    }

    /** The rows a RecyclerView shows. */
    private static List<View> rows(View recycler) {
        // Takes the first child of the given view as the container of rows; when there is none,
        // the loop guard gives an empty list instead of a NullPointerException.
        ViewGroup list = (ViewGroup) ((ViewGroup) recycler).getChildAt(0);
        List<View> rows = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.txtTitle)).getText().toString();
    }

    /** A row of another video than the one titled playing, and with streams (lists are shuffled). */
    private static View playable(List<View> rows, String playing) {
        // findFirst().get() throws NoSuchElementException when no row qualifies; with playing
        // null, only the NO_STREAMS row is excluded, since no title equals null.
        return rows.stream().filter(row -> !title(row).equals(NO_STREAMS) && !title(row).equals(playing)).findFirst().get();
    }

    /** Waits until the player plays and the progress bar is gone. */
    private static void playing(PlayVideo play) {
        // Both conditions must hold in the same check; assertTrue fails the test if idleUntil
        // gives up and returns false.
        assertTrue(Device.idleUntil(() -> play.findViewById(R.id.pbVid).getVisibility() == View.GONE
                && Device.texts(play.findViewById(R.id.exo_player_view)).contains("Playing")));
    }

    /** The stream the player plays, as the app keeps it when paused. */
    private static String stream(ActivityController<PlayVideo> controller) {
        // Reads the extra between pause and resume, because the javadoc's app only stores the
        // stream in the intent when paused; resuming afterwards lets later steps keep using a
        // playing screen.
        controller.pause();
        String url = controller.get().getIntent().getStringExtra("videoURL");
        controller.resume();
        return url;
    }

    private static ActivityController<PlayVideo> play(Intent intent) {
        // setup() takes the activity through create, start and resume, so the returned
        // controller's activity is already visible.
        return Robolectric.buildActivity(PlayVideo.class, intent).setup();
    }

    private static Intent video(String id, String title) {
        // IS_FULL_SCREEN goes as the string "0" while isFromFragment goes as the int 2; the extra
        // types differ, and a reader using the other type would not find them.
        return new Intent(RuntimeEnvironment.getApplication(), PlayVideo.class).putExtra("ID", id)
                .putExtra("TITLE", title).putExtra("IS_FULL_SCREEN", "0").putExtra("query", "Love").putExtra("isFromFragment", 2);
    }

    /** Title to id of the videos a list saved in its JSON (SearchItem rows or CachedVideo rows). */
    private static Map<String, String> saved(File json) throws Exception {
        // The whole file is decoded as UTF-8 and must be a top-level JSON array, or the
        // constructor throws.
        JSONArray items = new JSONArray(new String(Files.readAllBytes(json.toPath()), "UTF-8"));
        Map<String, String> videos = new HashMap<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            // Rows with a "snippet" object take the title from it and the id from id.videoId;
            // other rows use the flat title and id keys. A repeated title keeps the id of its last
            // row.
            if (item.has("snippet")) {
                videos.put(item.getJSONObject("snippet").getString("title"), item.getJSONObject("id").getString("videoId"));
            } else {
                videos.put(item.getString("title"), item.getString("youtube_video_id"));
            }
        }
        return videos;
    }

    /** Once the list shown in MainActivity's pager has saved its json, taps a card and plays from the intent. */
    private static ActivityController<PlayVideo> tapACard(MainActivity main, File json) {
        View pager = main.findViewById(R.id.viewpager);
        // Waits for both the saved file and at least one bound row, so relatedCardPlays can later
        // read the file this list wrote.
        assertTrue(Device.idleUntil(() -> json.exists() && !rows(Device.shown(pager, RecyclerView.class).get(0)).isEmpty()));
        // Passing null excludes only the NO_STREAMS row; the click must start PlayVideo, which the
        // shadow records instead of launching.
        playable(rows(Device.shown(pager, RecyclerView.class).get(0)), null).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity is checked once.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayVideo.class.getName(), intent.getComponent().getClassName());
        ActivityController<PlayVideo> controller = play(intent);
        playing(controller.get());
        // The player screen must show the TITLE extra the card sent.
        assertEquals(intent.getStringExtra("TITLE"), ((TextView) controller.get().findViewById(R.id.txtTitle1)).getText().toString());
        return controller;
    }

    /** The player PlayVideo holds. */
    private static af player(PlayVideo play) throws Exception {
        // Reflection on the private field "player"; renaming that field makes this throw
        // NoSuchFieldException.
        java.lang.reflect.Field field = PlayVideo.class.getDeclaredField("player");
        field.setAccessible(true);
        return (af) field.get(play);
    }

    /** The related list holds the saved videos; tapping one plays it under its title, the player before released. */
    private static void relatedCardPlays(ActivityController<PlayVideo> controller, Map<String, String> saved) throws Exception {
        PlayVideo play = controller.get();
        View related = play.findViewById(R.id.rvRelatedVideo);
        assertTrue(Device.idleUntil(() -> !rows(related).isEmpty()));
        // Every related row's title must be a key of the saved map; the title is used as the
        // assertion message so a failure names the stray row.
        for (View row : rows(related)) assertTrue(title(row), saved.containsKey(title(row)));
        TextView title = play.findViewById(R.id.txtTitle1);
        // Chooses a related row other than the video now playing, so the tap changes the video.
        View row = playable(rows(related), title.getText().toString());
        String next = title(row);
        // Keeps the player object held before the tap, to check it after the new video starts.
        af before = player(play);
        row.performClick();
        // The title must change right on the click, before any idling.
        assertEquals(next, title.getText().toString());
        playing(play);
        // The value p() returns on the earlier object must stay the same across one second of
        // main-looper time; the test takes that as the sign the earlier player was released.
        long at = before.p();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(at, before.p());
        // The new stream must contain "/media/<id>/", with the id the saved JSON gives for the
        // tapped title.
        assertTrue(stream(controller).contains("/media/" + saved.get(next) + "/"));
    }

    @Test
    public void tab0CardPlaysItsVideoAndARelatedCardFromTheSavedListPlaysThat() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 0's list saves under this name in the app directory; tapACard waits for the file to
        // exist.
        File json = new File(Device.appDir(), "Video Status For Whatsapp.json");
        ActivityController<PlayVideo> controller = tapACard(main, json);
        relatedCardPlays(controller, saved(json));
    }

    @Test
    public void cachedVideoTabCardPlaysWithRelatedCachedVideos() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selects the tab by its visible text; get() throws if no tab text matches.
        Device.shown(main.findViewById(R.id.tabs), TextView.class).stream()
                .filter(t -> t.getText().toString().equals("Love Video")).findFirst().get().performClick();
        File json = new File(Device.appDir(), "Love.json");
        ActivityController<PlayVideo> controller = tapACard(main, json);
        relatedCardPlays(controller, saved(json));
    }

    @Test
    public void playsTheFirstStreamAtLeast360HighOrAudioAndSaysWhenThereIsNone() {
        // streams [5/240, 18/360]: the 240 one is passed over; audio only [140/-1]: played
        for (String[] video : new String[][]{{"Zr5tW9bNc1E", "18"}, {"Rt6yU1iO9pW", "140"}}) {
            ActivityController<PlayVideo> controller = play(video(video[0], "Video"));
            playing(controller.get());
            // For the first pair, the URL must end with "/media/Zr5tW9bNc1E/18".
            assertTrue(stream(controller).endsWith("/media/" + video[0] + "/" + video[1]));
        }
        PlayVideo none = play(video("Po4iU7yT1rE", NO_STREAMS)).get();
        // Waits for the not-available message inside the dfd view, then checks that both the
        // progress bar and the player view are GONE.
        assertTrue(Device.idleUntil(() -> Device.texts(none.findViewById(R.id.dfd)).contains("Video Not Available \uD83D\uDE12 !")));
        assertEquals(View.GONE, none.findViewById(R.id.pbVid).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.exo_player_view).getVisibility());
    }

    private static void install(String packageName) {
        // A PackageInfo carrying only the package name, enough for the shadow package manager to
        // report it as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void whatsappShareDownloadsTheStreamWithProgressSavesItAndSharesIt() throws Exception {
        install("com.whatsapp");
        ActivityController<PlayVideo> controller = play(video("kJ8mQ2xLp4A", "Tum Hi Ho Love Status"));
        PlayVideo play = controller.get();
        playing(play);
        play.findViewById(R.id.lnrWhatsapp).performClick();
        // Runs the pending fragment transaction now, so the fragment tagged "showSpeed" exists
        // before getView; without it findFragmentByTag returns null.
        play.getFragmentManager().executePendingTransactions();
        View sheet = play.getFragmentManager().findFragmentByTag("showSpeed").getView();
        // peek leaves the intent in the queue, so the next line can still take it.
        assertTrue(Device.idleUntil(() -> shadowOf(play).peekNextStartedActivity() != null));
        Intent share = shadowOf(play).getNextStartedActivity();

        File file = new File(Device.appDir(), "Tum Hi Ho Love Status.mp4");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        // The shared stream is the file Uri of the title plus ".mp4" in the app directory.
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The saved file must equal, byte for byte, a fresh read of the stream URL.
        try (InputStream in = new URL(stream(controller)).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
        // Megabytes to two decimals, in the default locale's format: a file of 1,572,864 bytes
        // gives "1.50", so the text must read "Downloading 1.50/1.50MB".
        String mb = String.format("%.2f", file.length() / Math.pow(1024, 2));
        assertEquals("Downloading " + mb + "/" + mb + "MB", ((TextView) sheet.findViewById(R.id.txtTotalSize)).getText().toString());
        assertEquals("100 %", ((TextView) sheet.findViewById(R.id.txtSize)).getText().toString());
        // Lets pending main-looper work finish before the second tap.
        Device.idleFor(200);

        // saved now: shared at once, no sheet
        play.findViewById(R.id.lnrWhatsapp).performClick();
        // No wait here: with the file already saved, the share must start synchronously on the
        // click.
        share = shadowOf(play).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(Device.idleUntil(() -> play.getFragmentManager().findFragmentByTag("showSpeed") == null));
    }

    @Test
    public void missingAppsSayNotInstalledAndMoreSavesUnderTheTitlesLastSegmentOnce() throws Exception {
        // A title with a slash, to check which part of it names the saved file.
        PlayVideo play = play(video("Xy2uE6rTn8B", "Status/Happy Birthday")).get();
        playing(play);
        // No package is installed in this test, so each of the three buttons must report its app
        // as missing.
        for (int id : new int[]{R.id.lnrWhatsapp, R.id.lnrInsta, R.id.lnrFacebook}) play.findViewById(id).performClick();
        List<String> texts = Device.texts(play.getWindow().getDecorView());
        for (String app : new String[]{"WhatsApp", "Instagram", "Facebook"}) assertTrue(texts.contains(app + " is not installed..."));
        // None of those clicks may start an activity.
        assertNull(shadowOf(play).getNextStartedActivity());

        // the sheet keeps the title's last segment; PlayVideo looks for the whole title, so the
        // second tap opens the sheet again, which finds its file saved
        File file = new File(Device.appDir(), "Happy Birthday.mp4");
        // Two taps: the first downloads, the second must find the file saved.
        for (int time = 0; time < 2; time++) {
            play.findViewById(R.id.lnrMore).performClick();
            assertTrue(Device.idleUntil(() -> shadowOf(play).peekNextStartedActivity() != null));
            Intent chooser = shadowOf(play).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps the send intent under EXTRA_INTENT.
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
            assertTrue(file.length() > 0);
            // The already-downloaded toast must show only on the second pass, when time is 1.
            assertEquals(time == 1, ShadowToast.showedToast("Already Downloaded"));
            Device.idleFor(200);
        }
        // The slash must not have been taken as a folder, so no "Status" directory may exist.
        assertFalse(new File(Device.appDir(), "Status").exists());
    }
}
