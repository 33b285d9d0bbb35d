package com.google.android.gms.f;

/** Stand-in for Play services' OnFailureListener under its shrunk name, written from this app's calls. */
public interface d_2 {

    void a(Exception e);
}
