package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.a.c_2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import stub.Routing;

/**
 * Stand-in for Firebase Dynamic Links, written from this app's calls: {@code b()} the instance,
 * {@code a()} a link builder, {@code a(Intent)} the deep link an opening intent carries.
 */
public class FirebaseDynamicLinks {

    public static FirebaseDynamicLinks b() {
        return new FirebaseDynamicLinks();
    }

    public DynamicLink.Builder a() {
        return new DynamicLink.Builder();
    }

    /**
     * getDynamicLink: completes with null when the intent has no data. A long link gives its
     * {@code link} parameter; a short link (one path segment, no query, the form the short-link
     * service hands out) is asked of its host without following redirects, and the redirect's
     * Location is the deep link (any other answer fails the task); any other URI is the deep link.
     */
    public Task<c_2> a(Intent intent) {
        Uri data = intent.getData();
        return Task.call(() -> {
            if (data == null) {
                return null;
            }
            String link = data.getQueryParameter("link");
            if (link != null) {
                return new c_2(Uri.parse(link));
            }
            if (data.getPathSegments().size() != 1 || data.getQuery() != null) {
                return new c_2(data);
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(Routing.route(data.toString())).openConnection();
            connection.setInstanceFollowRedirects(false);
            try {
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                if (code / 100 != 3 || location == null) {
                    throw new IOException("HTTP " + code + " for the short link " + data);
                }
                return new c_2(Uri.parse(location));
            } finally {
                connection.disconnect();
            }
        });
    }
}
