package com.a.a.g.a;

/** Stand-in for Glide's Target (shrunk name), written from this app's listener overrides: what receives the picture. */
public interface h<R> {

    void onResourceReady(R resource);
}
