package com.onesignal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for OneSignal's entry point (shrunk aj), written from this app's calls:
 * {@code aj.a(context).a(handler).a(flag).a()} keeps the opened-notification handler. No push
 * service runs here: its part (a test, the start example) hands in a notification the user
 * opened through {@link #notificationOpened(JSONObject)}.
 */
public class aj {

    private static i openedHandler;

    /** NotificationOpenedHandler: told when the user opens a notification. */
    public interface i {

        void a(ac result);
    }

    /** startInit: the set-up builder. */
    public static Builder a(Context context) {
        return new Builder();
    }

    /**
     * The user opened a notification whose payload carries this additional data: the handler set
     * up at init gets the opened result, on the main thread. Before init there is no handler and
     * nothing happens.
     */
    public static void notificationOpened(JSONObject additionalData) {
        i handler = openedHandler;
        if (handler == null) {
            Log.w("OneSignal", "notification opened before init: " + additionalData);
            return;
        }
        ac result = new ac(new ac.Notification(new ac.Payload(additionalData)), new ab(ab.a_2.Opened));
        new Handler(Looper.getMainLooper()).post(() -> handler.a(result));
    }

    public static class Builder {

        private i handler;

        /** setNotificationOpenedHandler. */
        public Builder a(i handler) {
            this.handler = handler;
            return this;
        }

        /** A subscription setting the app turns on; no subscription is kept here. */
        public Builder a(boolean enabled) {
            return this;
        }

        /** init: from now on opened notifications go to the handler. */
        public void a() {
            openedHandler = handler;
        }
    }
}
