package com.google.android.gms.f;

/** Stand-in for Play services' OnSuccessListener under its shrunk name, written from this app's calls. */
public interface e_2<T> {

    void a(T result);
}
