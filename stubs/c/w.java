package c;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** Stand-in for OkHttp 3's OkHttpClient, written from this app's calls: a client with its connect, read and write timeouts, handed on to okhttp3.OkHttpClient. */
public class w {
    /** The real client that runs the requests. */
    public final OkHttpClient client;

    w(OkHttpClient client) {
        this.client = client;
    }

    /** Stand-in for OkHttpClient.Builder: a connect, b read, c write timeout. */
    public static class a_2 {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        public a_2 a(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public a_2 b(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public a_2 c(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        public w a() {
            return new w(builder.build());
        }
    }
}
