package org.a;

import org.jsoup.Jsoup;

import stub.Routing;

/** Stand-in for jsoup's Jsoup, written from this app's calls: a(url) opens a connection to the page, through stub.Routing. */
public class c_2 {
    public static a a(String url) {
        return new a(Jsoup.connect(Routing.route(url)));
    }
}
