package com.bumptech.glide.request;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.function.UnaryOperator;

/**
 * Stand-in for Glide's RequestOptions, written from this app's calls: centre crop ({@code e()}),
 * decode format, disk cache strategy, priority, override size, applying other options, and (under
 * the shrunk name {@code com.a.a.g.e_2}) placeholder, error drawable and a bitmap transformation.
 * The fields are read by {@code RequestBuilder}; 0 means not set.
 */
public class RequestOptions {

    public boolean centerCrop;
    public UnaryOperator<Bitmap> transformation;
    public DecodeFormat format;
    public int placeholder;
    public int error;
    public int width;
    public int height;

    /** Centre crop: the picture is scaled to cover the target size and its middle is kept. */
    public RequestOptions e() {
        centerCrop = true;
        return this;
    }

    public RequestOptions format(DecodeFormat format) {
        this.format = format;
        return this;
    }

    /** Kept for the call chain: the stand-in loader caches nothing. */
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    /** Kept for the call chain: every request starts at once. */
    public RequestOptions priority(Priority priority) {
        return this;
    }

    public RequestOptions override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** Copies every option that other sets onto these. */
    public RequestOptions apply(RequestOptions other) {
        centerCrop |= other.centerCrop;
        if (other.transformation != null) {
            transformation = other.transformation;
        }
        if (other.format != null) {
            format = other.format;
        }
        if (other.placeholder != 0) {
            placeholder = other.placeholder;
        }
        if (other.error != 0) {
            error = other.error;
        }
        if (other.width > 0) {
            override(other.width, other.height);
        }
        return this;
    }
}
