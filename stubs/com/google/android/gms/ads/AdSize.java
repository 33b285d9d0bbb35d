package com.google.android.gms.ads;

/** Stand-in for AdMob's AdSize, written from this app's calls: the banner size it sets, g. */
public class AdSize {

    public static final AdSize g = new AdSize();
}
