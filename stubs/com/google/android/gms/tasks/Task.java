package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.f.d_2;
import com.google.android.gms.f.e_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stand-in for Play services' Task, written from this app's calls: completes once, with a result
 * or an exception. Each listener, added before or after completion, is called once, on the main
 * thread. The shrunk success and failure listeners ride on the same completion.
 */
public class Task<T> {

    private final List<OnCompleteListener<T>> waiting = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    /** Runs work on a background thread; the task completes with what it returns or throws. */
    public static <T> Task<T> call(Callable<T> work) {
        Task<T> task = new Task<>();
        new Thread(() -> {
            try {
                task.complete(work.call(), null);
            } catch (Exception e) {
                task.complete(null, e);
            }
        }).start();
        return task;
    }

    private synchronized void complete(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
        complete = true;
        for (OnCompleteListener<T> listener : waiting) {
            deliver(listener);
        }
        waiting.clear();
    }

    private void deliver(OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    }

    public synchronized Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        if (complete) {
            deliver(listener);
        } else {
            waiting.add(listener);
        }
        return this;
    }

    /** isSuccessful. */
    public synchronized boolean b() {
        return complete && exception == null;
    }

    /** getResult. */
    public synchronized T d() {
        return result;
    }

    /** getException. */
    public synchronized Exception e() {
        return exception;
    }

    /** addOnSuccessListener, scoped to the activity: not called once it is destroyed. */
    public Task<T> a(Activity activity, e_2<T> listener) {
        return addOnCompleteListener(task -> {
            if (task.b() && !activity.isDestroyed()) {
                listener.a(task.d());
            }
        });
    }

    /** addOnFailureListener, scoped to the activity: not called once it is destroyed. */
    public Task<T> a(Activity activity, d_2 listener) {
        return addOnCompleteListener(task -> {
            if (!task.b() && !activity.isDestroyed()) {
                listener.a(task.e());
            }
        });
    }
}
