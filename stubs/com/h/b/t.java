package com.h.b;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Stand-in for Picasso (shrunk name), written from this app's calls:
 * {@code t.a(context).a(url).a(imageView)}. The load is handed on to the Glide stand-in's loader,
 * so it is routed through stub.Routing, fetched off the main thread and set as it arrives.
 */
public class t {

    private final Context context;

    private t(Context context) {
        this.context = context;
    }

    public static t a(Context context) {
        return new t(context);
    }

    public RequestBuilder a(String url) {
        return Glide.with(context).load(url);
    }
}
