package com.a.a.c.b;

/** Stand-in for Glide's GlideException (shrunk name), written from this app's listener overrides. */
public class p extends Exception {

    public p(String message, Throwable cause) {
        super(message, cause);
    }
}
