package com.google.android.exoplayer2.j;

import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import stub.Routing;

/**
 * Stand-in for ExoPlayer's DefaultHttpDataSourceFactory (shrunk name), written from this app's
 * calls ({@code new o(userAgent)}): opens the media of a URI, a file read from disk, or an http(s)
 * URL through {@link Routing#route} that must answer 200.
 */
public class o {

    private final String userAgent;

    public o(String userAgent) {
        this.userAgent = userAgent;
    }

    public InputStream open(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equals("file")) {
            return new FileInputStream(uri.getPath());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(Routing.route(uri.toString())).openConnection();
        connection.setRequestProperty("User-Agent", userAgent);
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new IOException("Response code " + connection.getResponseCode() + " for " + uri);
        }
        return connection.getInputStream();
    }
}
