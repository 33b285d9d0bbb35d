package com.bumptech.glide;

import android.content.Context;

/**
 * Stand-in for Glide's RequestManager, written from this app's calls: {@code load(model)} (or the
 * shrunk {@code a(model)}) with a URL, a file path or a drawable id.
 */
public class RequestManager {

    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder load(Object model) {
        return new RequestBuilder(context, model);
    }

    public RequestBuilder a(Object model) {
        return load(model);
    }
}
