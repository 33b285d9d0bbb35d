package com.a.a.g;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Stand-in for Glide's RequestOptions under its shrunk name, written from this app's calls; each
 * member hands on to the real-named one (or sets its field) and keeps the shrunk type.
 */
public class e_2 extends RequestOptions {

    /** A fresh set of options with only the given bitmap transformation (the blur). */
    public static e_2 a(b.a.a.a.b_2 transformation) {
        e_2 options = new e_2();
        options.transformation = transformation;
        return options;
    }

    @Override
    public e_2 e() {
        super.e();
        return this;
    }

    public e_2 a(DecodeFormat format) {
        format(format);
        return this;
    }

    public e_2 b(DiskCacheStrategy strategy) {
        diskCacheStrategy(strategy);
        return this;
    }

    public e_2 a(Priority priority) {
        priority(priority);
        return this;
    }

    public e_2 a(int width, int height) {
        override(width, height);
        return this;
    }

    public e_2 a(RequestOptions other) {
        apply(other);
        return this;
    }

    /** The drawable shown while loading. */
    public e_2 a(int placeholderId) {
        placeholder = placeholderId;
        return this;
    }

    /** The drawable shown when the load fails. */
    public e_2 b(int errorId) {
        error = errorId;
        return this;
    }
}
