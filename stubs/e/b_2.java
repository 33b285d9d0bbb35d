/*
 * Every response body, even for a @Streaming method, is read whole into memory before the callback
 * hears of it, whereas Retrofit hands a streaming body over unread.
 */
package e;

import android.os.Handler;
import android.os.Looper;

import c.ac;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for Retrofit 2's Call, written from this app's calls: a(d_2) runs the request on
 * OkHttp's threads, reads and converts the body there and tells the callback on the main thread;
 * a() cancels it.
 */
public class b_2<T> {
    private final okhttp3.Call call;
    private final Type type;
    private final e.a.a.a_2 converter;

    b_2(okhttp3.Call call, Type type, e.a.a.a_2 converter) {
        this.call = call;
        this.type = type;
        this.converter = converter;
    }

    public void a(final d_2<T> callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                onMain(() -> callback.a(b_2.this, e));
            }

            @Override
            public void onResponse(okhttp3.Call c, Response raw) {
                try (raw) {
                    l<T> response = read(raw);
                    onMain(() -> callback.a(b_2.this, response));
                } catch (IOException | RuntimeException e) {
                    onMain(() -> callback.a(b_2.this, e));
                }
            }
        });
    }

    public void a() {
        call.cancel();
    }

    @SuppressWarnings("unchecked")
    private l<T> read(Response raw) throws IOException {
        ac body = new ac(ResponseBody.create(raw.body().contentType(), raw.body().bytes()));
        if (!raw.isSuccessful()) {
            return new l<>(raw.code(), null, body);
        }
        return new l<>(raw.code(), (T) (type == ac.class ? body : converter.convert(body.g(), type)), null);
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
