package com.onesignal;

import org.json.JSONObject;

/**
 * Stand-in for OneSignal's OSNotificationOpenResult (shrunk ac), written from this app's calls:
 * {@code a} the notification, {@code a.d} its payload, {@code a.d.f} the payload's additional
 * data, {@code b} the action.
 */
public class ac {

    public final Notification a;
    public final ab b;

    ac(Notification notification, ab action) {
        a = notification;
        b = action;
    }

    public static class Notification {

        public final Payload d;

        Notification(Payload payload) {
            d = payload;
        }
    }

    public static class Payload {

        public final JSONObject f;

        Payload(JSONObject additionalData) {
            f = additionalData;
        }
    }
}
