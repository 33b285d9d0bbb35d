package com.branenex.video.download;

import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** What the tests need of the device: the stub server, time passing, the app's folder, the screen. */
public final class Device {

    private Device() {
    }

    /** Starts the stub server (once) and points the routing setting at it. */
    public static String server() {
        return StubServer.start();
    }

    /** A server on a free loopback port answering every request with the handler; the caller stops it. */
    public static HttpServer serving(HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", handler);
        server.start();
        return server;
    }

    /** A server whose every answer ends after 100 of the 10000 bytes it announces. */
    public static HttpServer endingEarly() throws IOException {
        return serving(exchange -> {
            exchange.sendResponseHeaders(200, 10000);
            exchange.getResponseBody().write(new byte[100]);
            exchange.close();
        });
    }

    /** The address of a server made by serving. */
    public static String address(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Runs the main looper for a while, letting background work finish. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** The app's folder on external storage. */
    public static File appDir() {
        return new File(Environment.getExternalStorageDirectory(), "Video Status");
    }

    /** The shown views of a type below root, in layout order. */
    public static <T extends View> List<T> shown(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    /** The texts of the shown TextViews below root. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : shown(root, TextView.class)) texts.add(view.getText().toString());
        return texts;
    }

    /** The framework list inside the first shown RecyclerView below root. */
    public static ListView list(View root) {
        return (ListView) shown(root, RecyclerView.class).get(0).getChildAt(0);
    }

    /** The text of the view with that id in a row, null where the row has none (an ad row). */
    public static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The texts with that id of all the list's rows, each row made as the list makes it. */
    public static List<String> rows(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) texts.add(text(list.getAdapter().getView(i, null, list), id));
        return texts;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (!view.isShown()) return;
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), type, found);
        }
    }
}
