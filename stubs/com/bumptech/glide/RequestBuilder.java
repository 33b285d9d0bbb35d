package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.a.a.c.a_2;
import com.a.a.c.b.p;
import com.a.a.g.a.h;
import com.a.a.g.d_2;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stub.Routing;

/**
 * Stand-in for Glide's RequestBuilder, written from this app's calls: apply, transition, the
 * shrunk {@code a(listener)} and into (each also as the shrunk {@code a}). {@code into} shows the
 * placeholder, then off the main thread fetches the model (an http(s) URL through
 * {@link Routing#route}, a file path, or a drawable id), decodes it with BitmapFactory and applies
 * the options (centre crop to the override or view size, the bitmap transformation); back on the
 * main thread it tells the listener, and unless the listener handled it, sets the picture (or the
 * error drawable).
 */
public class RequestBuilder {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /** The latest request of each view: a view rebound in a list shows only its last model. */
    private static final Map<ImageView, RequestBuilder> LATEST = new WeakHashMap<>();

    private final Context context;
    private final Object model;
    private final RequestOptions options = new RequestOptions();
    private d_2<Drawable> listener;
    private a_2 dataSource = a_2.LOCAL;
    private Exception failure;

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public RequestBuilder apply(RequestOptions other) {
        options.apply(other);
        return this;
    }

    public RequestBuilder a(RequestOptions other) {
        return apply(other);
    }

    /** Kept for the call chain: the picture is set at once, without a cross-fade. */
    public RequestBuilder transition(DrawableTransitionOptions transition) {
        return this;
    }

    public RequestBuilder a(DrawableTransitionOptions transition) {
        return transition(transition);
    }

    public RequestBuilder a(d_2<Drawable> listener) {
        this.listener = listener;
        return this;
    }

    public void a(ImageView view) {
        into(view);
    }

    public void into(ImageView view) {
        LATEST.put(view, this);
        if (options.placeholder != 0) {
            view.setImageResource(options.placeholder);
        }
        int width = options.width > 0 ? options.width : view.getWidth();
        int height = options.width > 0 ? options.height : view.getHeight();
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Drawable drawable = load(width, height);
            main.post(() -> deliver(view, drawable));
        });
    }

    /** The decoded, transformed picture, or null with failure set. */
    private Drawable load(int width, int height) {
        try {
            BitmapFactory.Options decode = new BitmapFactory.Options();
            if (options.format != null) {
                decode.inPreferredConfig = options.format.config;
            }
            Bitmap bitmap;
            if (model instanceof Integer) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), (Integer) model, decode);
                if (bitmap == null) {
                    // A drawable drawn from XML (shape, vector) has no bitmap to decode.
                    return context.getDrawable((Integer) model);
                }
            } else {
                String source = String.valueOf(model);
                if (source.startsWith("//")) {
                    source = "https:" + source;
                }
                if (source.startsWith("http://") || source.startsWith("https://")) {
                    dataSource = a_2.REMOTE;
                    bitmap = fetch(source, decode);
                } else {
                    bitmap = BitmapFactory.decodeFile(source.startsWith("file:") ? Uri.parse(source).getPath() : source, decode);
                }
            }
            if (bitmap == null) {
                throw new IOException("Cannot decode " + model);
            }
            if (options.centerCrop && width > 0 && height > 0) {
                bitmap = centerCrop(bitmap, width, height);
            }
            if (options.transformation != null) {
                bitmap = options.transformation.apply(bitmap);
            }
            return new BitmapDrawable(context.getResources(), bitmap);
        } catch (Exception e) {
            failure = e;
            return null;
        }
    }

    private static Bitmap fetch(String url, BitmapFactory.Options decode) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(Routing.route(url)).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in, null, decode);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static Bitmap centerCrop(Bitmap source, int width, int height) {
        float scale = Math.max(width / (float) source.getWidth(), height / (float) source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - source.getWidth() * scale) / 2, (height - source.getHeight() * scale) / 2);
        Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(cropped).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return cropped;
    }

    private void deliver(ImageView view, Drawable drawable) {
        if (LATEST.get(view) != this) {
            return;
        }
        LATEST.remove(view);
        h<Drawable> target = view::setImageDrawable;
        if (drawable == null) {
            p error = new p("Failed to load " + model, failure);
            Log.w("Glide", error.getMessage(), failure);
            if ((listener == null || !listener.a(error, model, target, true)) && options.error != 0) {
                view.setImageResource(options.error);
            }
        } else if (listener == null || !listener.a(drawable, model, target, dataSource, true)) {
            target.onResourceReady(drawable);
        }
    }
}
