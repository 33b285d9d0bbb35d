package com.onesignal;

/** Stand-in for OneSignal's OSNotificationAction (shrunk ab), written from this app's calls: {@code a} its type. */
public class ab {

    public final a_2 a;

    ab(a_2 type) {
        a = type;
    }

    /** The action type: the notification itself was opened. */
    public enum a_2 {
        Opened
    }
}
