package com.facebook.ads;

/** Stand-in for Audience Network's AdSize, written from this app's calls: the banner size it asks for, c. */
public class AdSize {

    public static final AdSize c = new AdSize();
}
