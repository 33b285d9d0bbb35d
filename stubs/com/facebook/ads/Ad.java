package com.facebook.ads;

/** Stand-in for Audience Network's Ad, written from this app's calls: what the listeners are handed. */
public interface Ad {
}
