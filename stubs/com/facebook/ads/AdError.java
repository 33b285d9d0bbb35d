package com.facebook.ads;

/** Stand-in for Audience Network's AdError, written from this app's calls: {@code b()} its message. */
public class AdError {

    private final String message;

    protected AdError(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}
