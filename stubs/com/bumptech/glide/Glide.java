package com.bumptech.glide;

import android.content.Context;

/**
 * Stand-in for Glide, written from this app's calls: {@code Glide.with(context).load(model)...}
 * (and {@code com.a.a.c_2.a/b(context)} under the shrunk name). The loading itself is in
 * {@link RequestBuilder}.
 */
public class Glide {

    protected Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
