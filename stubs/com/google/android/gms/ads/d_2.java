package com.google.android.gms.ads;

/** Stand-in for AdMob's AdSize under its shrunk name ({@code d_2.g}), written from this app's calls. */
public class d_2 extends AdSize {
}
