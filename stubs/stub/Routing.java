package stub;

/**
 * Stand-in infrastructure (not part of the app): the one routing point that every stand-in in
 * stubs/ sends its requests through. When the system property {@code stub.server} holds the stub
 * server's address (for example {@code http://127.0.0.1:40123}), a request keeps its original
 * host and path and goes there instead ({@code http://127.0.0.1:40123/<host>/<path>?<query>});
 * without the property it goes to its own URL.
 */
public final class Routing {

    /** The system property holding the stub server's address. */
    public static final String PROPERTY = "stub.server";

    private Routing() {
    }

    /** The URL a request for {@code url} really goes to. */
    public static String route(String url) {
        String server = System.getProperty(PROPERTY);
        if (url == null || server == null || server.isEmpty() || url.startsWith(server)) {
            return url;
        }
        String rest;
        if (url.startsWith("//")) {
            rest = url.substring(2);
        } else {
            int scheme = url.indexOf("://");
            if (scheme < 0) {
                return url;
            }
            rest = url.substring(scheme + 3);
        }
        return (server.endsWith("/") ? server : server + "/") + rest;
    }
}
