package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

/**
 * Stand-in for AdMob's AdRequest, written from this app's calls: built empty or with a test
 * device, and answered "no fill" by every ad that loads it, since no ad service runs here.
 */
public class AdRequest {

    /** The error code a load fails with: there is no ad to fill the request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Answers a load on the main thread: "no fill" to the listener set by then, if any. */
    static void answerNoFill(Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener.get() != null) {
                listener.get().onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    /** Builds a request: {@code build()} or {@code a()}; {@code b(String)} names a test device. */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }

        public AdRequest a() {
            return build();
        }

        public Builder b(String testDeviceId) {
            return this;
        }
    }
}
