package com.google.firebase.a;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

/** Stand-in for Firebase Dynamic Links under its shrunk name ({@code b_2.b().a(intent)}), written from this app's calls. */
public class b_2 extends FirebaseDynamicLinks {

    public static b_2 b() {
        return new b_2();
    }
}
