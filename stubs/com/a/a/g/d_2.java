package com.a.a.g;

import com.a.a.c.a_2;
import com.a.a.c.b.p;
import com.a.a.g.a.h;

/**
 * Stand-in for Glide's RequestListener (shrunk name), written from this app's overrides. Told on
 * the main thread; returning true means the listener has handled the result, so the target is left
 * as it is.
 */
public interface d_2<R> {

    boolean a(p e, Object model, h<R> target, boolean isFirstResource);

    boolean a(R resource, Object model, h<R> target, a_2 dataSource, boolean isFirstResource);
}
