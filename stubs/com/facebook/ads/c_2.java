package com.facebook.ads;

/** Stand-in for Audience Network's AdError under its shrunk name, written from this app's calls. */
public class c_2 extends AdError {

    /** The answer to every load: there is no ad to fill it. */
    public static final c_2 NO_FILL = new c_2("No fill");

    private c_2(String message) {
        super(message);
    }
}
