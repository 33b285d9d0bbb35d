package com.a.a;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Stand-in for Glide under its shrunk name, written from this app's calls: both hand on to with. */
public class c_2 extends Glide {

    public static RequestManager a(Context context) {
        return with(context);
    }

    public static RequestManager b(Context context) {
        return with(context);
    }
}
