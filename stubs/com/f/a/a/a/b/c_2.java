package com.f.a.a.a.b;

/**
 * Stand-in for Universal Image Loader's MD5 cache file name generator (shrunk name), written from
 * this app's calls: SBApp only hands it to the configuration, and nothing in the app displays
 * through that loader, so no file is ever named.
 */
public class c_2 {
}
