package com.google.android.gms.tasks;

/** Stand-in for Play services' OnCompleteListener, written from this app's calls. */
public interface OnCompleteListener<T> {

    void onComplete(Task<T> task);
}
