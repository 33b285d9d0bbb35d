package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stub.Routing;

/**
 * Stand-in for Dynamic Links' DynamicLink and its builders, written from this app's calls. The
 * short-link service takes the link's domain and the long link; the Android and social-tag
 * parameters are accepted and not sent.
 */
public final class DynamicLink {

    /** Builds a link: {@code a(Uri)} the long link, {@code a(String)} the domain, {@code a()} the short link. */
    public static final class Builder {

        private Uri link;
        private String domain;

        public Builder a(Uri link) {
            this.link = link;
            return this;
        }

        public Builder a(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters parameters) {
            return this;
        }

        /**
         * buildShortDynamicLink: asks the short-link service, off the main thread, for the short
         * form of the link; fails on an answer other than 200 or on an I/O error.
         */
        public Task<ShortDynamicLink> a() {
            String url = Uri.parse("https://firebasedynamiclinks.googleapis.com/v1/shortLinks").buildUpon()
                    .appendQueryParameter("domain", domain)
                    .appendQueryParameter("link", link.toString())
                    .build().toString();
            return Task.call(() -> {
                HttpURLConnection connection = (HttpURLConnection) new URL(Routing.route(url)).openConnection();
                try {
                    int code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + code + " from the short-link service");
                    }
                    try (InputStream in = connection.getInputStream()) {
                        JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                        return new ShortDynamicLink(Uri.parse(answer.getString("shortLink")));
                    }
                } finally {
                    connection.disconnect();
                }
            });
        }
    }

    public static final class AndroidParameters {

        public static final class Builder {

            public Builder setMinimumVersion(int versionCode) {
                return this;
            }

            public AndroidParameters a() {
                return new AndroidParameters();
            }
        }
    }

    public static final class SocialMetaTagParameters {

        /** {@code a(String)} the title, {@code b(String)} the description, {@code a()} builds. */
        public static final class Builder {

            public Builder a(String title) {
                return this;
            }

            public Builder b(String description) {
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                return this;
            }

            public SocialMetaTagParameters a() {
                return new SocialMetaTagParameters();
            }
        }
    }
}
