/*
 * Tests the app's start. The splash screen hands over to the main activity, which shows the title,
 * three tabs, a nine-row drawer and a first-run tutorial. Once the tutorial is clicked through, it
 * stays hidden on the next launch. launch() drives both activities and is reused for the second
 * start.
 */
package com.branenex.video.download;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.branenex.video.download.facebook.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Device.server();
    }

    /**
     * Builds the splash, checks that it started MainActivity and is finishing, then builds
     * MainActivity from that same intent so whatever the intent carries reaches it.
     */
    private MainActivity launch() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void splashOpensMainActivityWithTabsDrawerAndFirstRunTutorial() {
        MainActivity main = launch();
        // Waits until the drawer header's image is set, because the later non-null check on it
        // could otherwise run too early.
        Device.idleUntil(() -> ((ImageView) main.findViewById(R.id.navBg)).getDrawable() != null);

        assertTrue(Device.texts(main.getWindow().getDecorView()).contains("Video Status"));
        for (String title : new String[]{"Daily Updated Video Status", "Love Video", "Telugu Video"}) {
            assertTrue(title, Device.texts(main.findViewById(R.id.tabs)).contains(title));
        }
        ListView drawer = main.findViewById(R.id.listViewDrawer);
        // The drawer must hold exactly nine rows, so adding or removing drawer entries means
        // changing this count.
        assertEquals(9, drawer.getAdapter().getCount());
        assertNotNull(((ImageView) main.findViewById(R.id.navBg)).getDrawable());
        DrawerLayout drawerLayout = main.findViewById(R.id.drawer_layout);
        drawerLayout.e(Gravity.START);
        assertTrue(drawerLayout.h(Gravity.START));

        assertTrue(Device.texts(main.getWindow().getDecorView()).contains("Search Any Video"));
        // stepping through the tutorial marks it seen: the next start shows none
        Device.shown(main.getWindow().getDecorView(), android.view.View.class).stream()
                .filter(v -> v.getClass().getName().startsWith("com.d.a")).findFirst().get().performClick();
        // The second launch happens within the same test, so the record that the tutorial was seen
        // must outlive the first activity instance.
        MainActivity again = launch();
        assertFalse(Device.texts(again.getWindow().getDecorView()).contains("Search Any Video"));
    }
}
