package e;

import c.ac;

/** Stand-in for Retrofit 2's Response, written from this app's calls: the status code, the converted body of a 2xx answer, else the raw error body. */
public class l<T> {
    private final int code;
    private final T body;
    private final ac errorBody;

    l(int code, T body, ac errorBody) {
        this.code = code;
        this.body = body;
        this.errorBody = errorBody;
    }

    public int a() {
        return code;
    }

    public boolean b() {
        return code >= 200 && code < 300;
    }

    public T c() {
        return body;
    }

    public ac d() {
        return errorBody;
    }
}
