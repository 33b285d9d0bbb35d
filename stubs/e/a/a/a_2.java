package e.a.a;

import com.google.a.e_2;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Type;

/** Stand-in for Retrofit's GsonConverterFactory, written from this app's calls: reads a response body's JSON as the service method's type. */
public class a_2 {
    private final e_2 gson;

    private a_2(e_2 gson) {
        this.gson = gson;
    }

    public static a_2 a() {
        return new a_2(new e_2());
    }

    /** The JSON read as type; an empty body, or JSON that doesn't fit the type, throws. */
    public Object convert(String json, Type type) throws IOException {
        if (json.trim().isEmpty()) {
            throw new EOFException("Empty response body");
        }
        return gson.a(json, type);
    }
}
