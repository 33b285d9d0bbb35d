package org.a;

import java.io.IOException;

import org.a.c.g;
import org.jsoup.Connection;

/** Stand-in for jsoup's Connection, written from this app's calls: b sets the user agent, a() fetches the page (a non-2xx answer throws). */
public class a {
    private final Connection connection;

    a(Connection connection) {
        this.connection = connection;
    }

    public a b(String userAgent) {
        connection.userAgent(userAgent);
        return this;
    }

    public g a() throws IOException {
        return new g(connection.get());
    }
}
