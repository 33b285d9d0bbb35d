package com.branenex.video.download;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashSet;
import java.util.Set;

import stub.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): plays the device and the launcher. It starts the stub server,
 * points the routing setting at it, starts an activity of the app (SplashScreen by default, or
 * -Dactivity=Name with -Dextras=KEY=value,KEY=i:12), follows the activities the app starts, waits
 * -Dseconds=N for the network, then prints the texts on screen and writes a screenshot to
 * target/screenshots/. Not part of the test suite: run with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("stub server: " + StubServer.start());
        String name = System.getProperty("activity", "SplashScreen");
        Class<?> cls = Class.forName(name.startsWith("com.") ? name : "com.branenex.video.download." + name);
        Intent intent = new Intent();
        for (String extra : System.getProperty("extras", "").split(",")) {
            int eq = extra.indexOf('=');
            if (eq < 0) continue;
            String value = extra.substring(eq + 1);
            if (value.startsWith("i:")) intent.putExtra(extra.substring(0, eq), Integer.parseInt(value.substring(2)));
            else intent.putExtra(extra.substring(0, eq), value);
        }
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) cls, intent).setup().get();
        long end = System.currentTimeMillis() + 1000L * Integer.parseInt(System.getProperty("seconds", "4"));
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(activity.getPackageName())) {
                System.out.println("started: " + next.getComponent().getClassName());
                @SuppressWarnings("unchecked")
                Class<Activity> nextClass = (Class<Activity>) Class.forName(next.getComponent().getClassName());
                activity = Robolectric.buildActivity(nextClass, next).setup().get();
            }
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        Set<String> texts = new LinkedHashSet<>();
        collectTexts(root, texts);
        System.out.println("screen of " + activity.getClass().getSimpleName() + ":");
        for (String text : texts) System.out.println("  " + text);
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, Set<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
