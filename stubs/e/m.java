package e;

import c.w;

import e.b.f_2;
import e.b.n;
import e.b.s;
import e.b.v;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stub.Routing;

/**
 * Stand-in for Retrofit 2's Retrofit, written from this app's calls: a(Class) makes a service
 * whose methods build their request from the annotations (f_2 GET or n POST with a path
 * relative to the base URL, s query parameters, v a URL of its own), send it through
 * stub.Routing and return a call whose body is read as the method's type argument.
 */
public class m {
    private final HttpUrl baseUrl;
    private final OkHttpClient client;
    private final e.a.a.a_2 converter;

    m(HttpUrl baseUrl, OkHttpClient client, e.a.a.a_2 converter) {
        this.baseUrl = baseUrl;
        this.client = client;
        this.converter = converter;
    }

    @SuppressWarnings("unchecked")
    public <T> T a(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> method.getDeclaringClass() == Object.class
                        ? method.invoke(this, args) : call(method, args));
    }

    private b_2<?> call(Method method, Object[] args) {
        f_2 get = method.getAnnotation(f_2.class);
        String target = get != null ? get.a() : method.getAnnotation(n.class).a();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof v) {
                    target = String.valueOf(args[i]);
                }
            }
        }
        HttpUrl.Builder url = baseUrl.resolve(target).newBuilder();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof s && args[i] != null) {
                    url.addQueryParameter(((s) annotation).a(), String.valueOf(args[i]));
                }
            }
        }
        Request request = new Request.Builder()
                .url(Routing.route(url.build().toString()))
                .method(get != null ? "GET" : "POST", get != null ? null : RequestBody.create(null, new byte[0]))
                .build();
        Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        return new b_2<>(client.newCall(request), type, converter);
    }

    /** Stand-in for Retrofit.Builder: base URL, converter factory, optional client. */
    public static class a_2 {
        private String baseUrl;
        private e.a.a.a_2 converter;
        private w client;

        public a_2 a(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public a_2 a(e.a.a.a_2 converter) {
            this.converter = converter;
            return this;
        }

        public a_2 a(w client) {
            this.client = client;
            return this;
        }

        public m a() {
            return new m(HttpUrl.get(baseUrl), client != null ? client.client : new OkHttpClient(), converter);
        }
    }
}
