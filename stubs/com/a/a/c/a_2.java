package com.a.a.c;

/**
 * Stand-in for Glide's DataSource (shrunk name), written from this app's listener overrides: where
 * a loaded picture came from.
 */
public enum a_2 {
    REMOTE, LOCAL
}
