package com.facebook.ads;

/** Stand-in for Audience Network's Ad under its shrunk name; every ad stand-in here is one. */
public interface a_2 extends Ad {
}
