/*
 * Drives three ways a video link moves through the app under Robolectric: the player's share-link
 * sheet, a shared short link opened in MainActivity, and a tapped push notification. Each test
 * builds an activity from an intent and runs the main looper with Device.idleUntil or
 * Device.idleFor until asynchronous work has shown or started something. It then checks toasts,
 * the clipboard or the next started intent. Intents that MainActivity starts are fed into a new
 * PlayVideo build, so one test can follow a whole chain of screens. The shared ID, TITLE and IMG
 * constants let each hop's extras be compared with what went in.
 */
package com.branenex.video.download;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branenex.video.download.facebook.R;
import com.branenex.video.download.fragment.PlayVideo;
import com.branenex.video.download.fragment.ShareVideoLinkDialogFragment;

import com.onesignal.aj;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8-10: share a video link, open a shared link, tap a push notification. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    /**
     * One video reused by the tests, so a value put into a link or notification can be matched
     * against the extras it comes back as.
     */
    private static final String ID = "kJ8mQ2xLp4A";
    private static final String TITLE = "Tum Hi Ho Love Status";
    /**
     * IMG is derived from ID; the notification test expects MainActivity to carry this exact URL
     * although its JSON gives only the id and title.
     */
    private static final String IMG = "https://img.youtube.com/vi/" + ID + "/mqdefault.jpg";

    @Before
    public void setUp() {
        // The base URL this returns is not used here; the short-link test calls it again to build
        // its own request URL.
        Device.server();
        // storage already granted: MainActivity asks for nothing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static PlayVideo play() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideo.class)
                .putExtra("ID", ID).putExtra("TITLE", TITLE).putExtra("IMG", IMG)
                .putExtra("IS_FULL_SCREEN", "0").putExtra("query", "Love").putExtra("isFromFragment", 2);
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked at once.
        return Robolectric.buildActivity(PlayVideo.class, intent).setup().get();
    }

    @Test
    public void shareLinkSheetShowsTutorialMakesCopiesAndSharesTheShortLink() {
        PlayVideo play = play();
        play.findViewById(R.id.lnrShareAppLink).performClick();
        // The click adds the sheet by a fragment transaction; executing pending transactions now
        // makes it findable under the tag "link" without idling.
        play.getFragmentManager().executePendingTransactions();
        ShareVideoLinkDialogFragment sheet =
                (ShareVideoLinkDialogFragment) play.getFragmentManager().findFragmentByTag("link");
        assertTrue(sheet.c().isShowing());
        View root = sheet.c().getWindow().getDecorView();
        TextView link = root.findViewById(R.id.txtLink);

        // the link is not back yet: Share asks to try again
        root.findViewById(R.id.btnShareLink).performClick();
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        // No activity was started, so the chooser is not opened while the link text is still
        // empty.
        assertNull(shadowOf(play).getNextStartedActivity());

        ViewPager pager = root.findViewById(R.id.vpTut);
        LinearLayout dots = root.findViewById(R.id.layoutDots);
        assertEquals(4, pager.getAdapter().b());
        assertTrue(Device.texts(pager).get(0).startsWith("Want to share this video"));
        assertEquals(4, dots.getChildCount());
        int[] active = play.getResources().getIntArray(R.array.array_dot_active);
        int[] inactive = play.getResources().getIntArray(R.array.array_dot_inactive);
        // Dot colours are picked by the current page from two parallel arrays: at page 0, dot 0
        // gets active[0] and the others, such as dot 3, get inactive[0].
        assertEquals(active[0], ((TextView) dots.getChildAt(0)).getCurrentTextColor());
        assertEquals(inactive[0], ((TextView) dots.getChildAt(3)).getCurrentTextColor());
        pager.setCurrentItem(2);
        // The short idle lets the page-change callback run; it rebuilds the dots, still four, and
        // at page 2 dot 2 gets active[2] while dot 0 gets inactive[2].
        Device.idleFor(100);
        assertEquals(4, dots.getChildCount());
        assertEquals(active[2], ((TextView) dots.getChildAt(2)).getCurrentTextColor());
        assertEquals(inactive[2], ((TextView) dots.getChildAt(0)).getCurrentTextColor());

        // The short link arrives asynchronously; the assertion fails if the text is still empty
        // when idleUntil gives up.
        assertTrue(Device.idleUntil(() -> link.getText().length() > 0));
        String shortLink = link.getText().toString();
        // Passing the text as the message shows the actual link if it does not match the link
        // domain followed by word characters.
        assertTrue(shortLink, shortLink.matches("https://applinks\\.example/\\w+"));
        link.performClick();
        assertEquals("Link copied", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) play.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shortLink, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        root.findViewById(R.id.btnShareLink).performClick();
        // With the link present, the same button now starts a chooser wrapping an ACTION_SEND
        // whose text is exactly that link.
        Intent chooser = shadowOf(play).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(shortLink, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharedLinkWithoutPictureOpensAVideoWhoseLinkCanBeSharedAgain() {
        String deepLink = "https://sharelink.example/deeplink?id=" + ID + "&title=Song";
        // A short-link-domain URL whose link parameter holds the encoded deep link, here with no
        // img parameter; setClass sends it straight to MainActivity.
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("https://applinks.example/?link=" + Uri.encode(deepLink)))
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it polls for, so the link may be
        // handled after setup returns.
        assertTrue(Device.idleUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null));
        PlayVideo play = Robolectric.buildActivity(PlayVideo.class, next[0]).setup().get();
        play.findViewById(R.id.lnrShareAppLink).performClick();
        play.getFragmentManager().executePendingTransactions();
        TextView link = ((ShareVideoLinkDialogFragment) play.getFragmentManager().findFragmentByTag("link"))
                .c().getWindow().getDecorView().findViewById(R.id.txtLink);
        // Even without an img parameter, the player reached this way still gets a short link for
        // its sheet.
        assertTrue(Device.idleUntil(() -> link.getText().length() > 0));
    }

    @Test
    public void sharedLinkOpensPlayVideoForItsVideo() throws Exception {
        String deepLink = new Uri.Builder().scheme("https").authority("sharelink.example").appendPath("deeplink")
                .appendQueryParameter("id", ID).appendQueryParameter("img", IMG)
                .appendQueryParameter("title", TITLE).build().toString();
        // Asks the server for a short link, using the public link service's path under the base
        // URL from Device.server(), so the test opens a link the app has to expand again.
        String make = Device.server() + "/firebasedynamiclinks.googleapis.com/v1/shortLinks?domain=applinks.example&link="
                + Uri.encode(deepLink);
        String shortLink;
        try (InputStream in = new URL(make).openStream()) {
            // The body is read whole as UTF-8 and its shortLink field is the link opened below;
            // try-with-resources closes the stream.
            shortLink = new JSONObject(new String(in.readAllBytes(), "UTF-8")).getString("shortLink");
        }

        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(shortLink))
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        Intent[] next = new Intent[1];
        assertTrue(Device.idleUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null));
        // Expanding the short link leads to PlayVideo, with the id, title and img query values
        // copied into its extras unchanged.
        assertEquals(PlayVideo.class.getName(), next[0].getComponent().getClassName());
        assertEquals(ID, next[0].getStringExtra("ID"));
        assertEquals(TITLE, next[0].getStringExtra("TITLE"));
        assertEquals(IMG, next[0].getStringExtra("IMG"));

        PlayVideo play = Robolectric.buildActivity(PlayVideo.class, next[0]).setup().get();
        assertEquals(TITLE, ((TextView) play.findViewById(R.id.txtTitle1)).getText().toString());
    }

    /** The intent the application starts when the push service hands in a tapped notification. */
    private static Intent tap(String json) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A null json is passed on as null rather than parsed, covering a notification with no
        // data at all.
        aj.notificationOpened(json == null ? null : new JSONObject(json));
        Device.idleFor(50);
        // After the short idle, the application's next started intent is what the tap opened, or
        // null if nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void videoNotificationOpensMainActivityWhichPlaysTheVideo() throws Exception {
        // Keys are unquoted and strings single-quoted, which the lenient org.json parser accepts.
        Intent toMain = tap("{customKey:'video', isVideo:'1', videoId:'" + ID + "', videoTitle:'" + TITLE + "'}");
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The notification routes to MainActivity with the video's id and title renamed to
        // VIDEO_ID and VIDEO_TITLE, and adds an IMG the JSON never had.
        assertEquals(ID, toMain.getStringExtra("VIDEO_ID"));
        assertEquals(TITLE, toMain.getStringExtra("VIDEO_TITLE"));
        assertEquals(IMG, toMain.getStringExtra("IMG"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // No idle is needed: MainActivity has already started the player from these extras by the
        // end of setup.
        Intent toPlay = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayVideo.class.getName(), toPlay.getComponent().getClassName());
        assertEquals(ID, toPlay.getStringExtra("ID"));
        assertEquals(TITLE, toPlay.getStringExtra("TITLE"));
        assertEquals(IMG, toPlay.getStringExtra("IMG"));
    }

    @Test
    public void notificationKeysRouteToStoreWebOrMainAndNoDataOpensNothing() throws Exception {
        // Each pair is a notification body and the data URI its ACTION_VIEW must carry. A url-
        // prefix, with either case for its first letter, becomes a store details link for the rest
        // of the key, and a web- prefix opens the rest as a URL. Example:
        // 'url-com.example.shayari' gives details?id=com.example.shayari.
        String[][] routes = {
                {"{customKey:'url-com.example.shayari', isVideo:'0'}", "https://play.google.com/store/apps/details?id=com.example.shayari"},
                {"{customKey:'Url-com.example.ringtones', isVideo:'0'}", "https://play.google.com/store/apps/details?id=com.example.ringtones"},
                {"{customKey:'web-https://news.example/today', isVideo:'0'}", "https://news.example/today"},
                {"{customKey:'Web-https://news.example/more', isVideo:'0'}", "https://news.example/more"},
                // without isVideo the same routing runs through its own branch
                {"{customKey:'url-com.example.photoeditor'}", "https://play.google.com/store/apps/details?id=com.example.photoeditor"},
                {"{customKey:'web-https://news.example/x'}", "https://news.example/x"},
        };
        for (String[] route : routes) {
            Intent view = tap(route[0]);
            assertEquals(route[0], Intent.ACTION_VIEW, view.getAction());
            assertEquals(route[0], route[1], view.getDataString());
        }
        // Keys with neither prefix, with or without isVideo, open MainActivity and carry no video
        // id.
        for (String other : new String[]{"{customKey:'offers', isVideo:'0'}", "{customKey:'offers'}"}) {
            Intent main = tap(other);
            assertEquals(other, MainActivity.class.getName(), main.getComponent().getClassName());
            assertNull(other, main.getStringExtra("VIDEO_ID"));
        }
        // customKey is read first: without it nothing opens, even a video
        assertNull(tap("{isVideo:'1', videoId:'" + ID + "', videoTitle:'" + TITLE + "'}"));
        // With no JSON at all nothing is started either.
        assertNull(tap(null));
    }
}
