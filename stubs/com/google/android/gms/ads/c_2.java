package com.google.android.gms.ads;

/** Stand-in for AdMob's AdRequest under its shrunk name, written from this app's calls. */
public class c_2 extends AdRequest {

    /** AdRequest.Builder under its shrunk name: {@code new c_2.a_2().b(testDevice).a()}. */
    public static class a_2 extends AdRequest.Builder {

        @Override
        public c_2 build() {
            return new c_2();
        }

        @Override
        public c_2 a() {
            return build();
        }

        @Override
        public a_2 b(String testDeviceId) {
            return this;
        }
    }
}
