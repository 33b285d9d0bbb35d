package com.bumptech.glide;

/**
 * Stand-in for Glide's Priority, written from this app's calls (only HIGH is asked for). Every
 * request of the stand-in loader starts at once, so the priority orders nothing.
 */
public enum Priority {
    HIGH
}
