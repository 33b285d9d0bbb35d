package org.a.c;

import org.jsoup.nodes.Document;

/** Stand-in for jsoup's Document, written from this app's calls: toString() is the page's HTML. */
public class g {
    private final Document document;

    public g(Document document) {
        this.document = document;
    }

    @Override
    public String toString() {
        return document.outerHtml();
    }
}
