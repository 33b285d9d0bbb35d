package a.a.a;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.Routing;

/**
 * Stand-in for the YouTube stream extractor, written from this app's calls: the app overrides
 * {@code a(files, meta)} and starts it with {@code a(watchUrl, parseDashManifest, includeWebM)}.
 * Off the calling thread it fetches the watch page through {@link Routing#route}, reads the stream
 * list the page carries as {@code var ytStreams = [{"itag":18,"height":360,"url":"..."}, ...];}
 * ({@code height} -1 or missing for audio), and calls {@code a} on the main thread with the streams
 * keyed by itag, or with null when the page can't be fetched or lists none.
 */
public abstract class c_2 {

    private static final Pattern STREAMS = Pattern.compile("var ytStreams = (\\[.*?\\]);", Pattern.DOTALL);
    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL);

    public c_2(Context context) {
    }

    /** The extraction's result, on the main thread. */
    public abstract void a(SparseArray<d_2> files, b_2 meta);

    public void a(final String watchUrl, boolean parseDashManifest, boolean includeWebM) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String page = fetch(watchUrl);
            SparseArray<d_2> files = page == null ? null : streams(page);
            b_2 meta = page == null ? null : new b_2(Uri.parse(watchUrl).getQueryParameter("v"), title(page));
            main.post(() -> a(files, meta));
        }).start();
    }

    private static String fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Routing.route(url)).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.e("YouTubeExtractor", "HTTP " + connection.getResponseCode() + " for " + url);
                    return null;
                }
                try (InputStream in = connection.getInputStream()) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            Log.e("YouTubeExtractor", "Can't fetch " + url, e);
            return null;
        }
    }

    private static String title(String page) {
        Matcher title = TITLE.matcher(page);
        return title.find() ? title.group(1).trim() : null;
    }

    private static SparseArray<d_2> streams(String page) {
        Matcher list = STREAMS.matcher(page);
        if (!list.find()) {
            return null;
        }
        try {
            JSONArray items = new JSONArray(list.group(1));
            SparseArray<d_2> files = new SparseArray<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                int itag = item.getInt("itag");
                files.put(itag, new d_2(item.getString("url"), new a_2(item.optInt("height", -1))));
            }
            return files.size() == 0 ? null : files;
        } catch (JSONException e) {
            Log.e("YouTubeExtractor", "Bad stream list", e);
            return null;
        }
    }
}
