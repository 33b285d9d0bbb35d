package c;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Stand-in for OkHttp 3's ResponseBody, written from this app's calls: g() reads it as a String.
 * The body is transient, so Gson writes this object (MainActivity logs it) as {}.
 */
public class ac {
    private final transient ResponseBody body;

    public ac(ResponseBody body) {
        this.body = body;
    }

    public String g() throws IOException {
        return body.string();
    }
}
