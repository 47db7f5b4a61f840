package app.ui;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Converts a JSON response body into its type with Gson (Retrofit's Converter); callers use it on
 * error bodies, to read an {@link ErrorResponse}. {@link ResponseConverter} and
 * {@link BodyConverter} are its readable names.
 */
public class Dg<T> {

    private final Gson gson;
    private final Type type;

    Dg(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    public T ˋ(za body) throws IOException {
        return convert(body.string());
    }

    public T convert(za body) throws IOException {
        return ˋ(body);
    }

    public T convert(String json) {
        return gson.fromJson(json, type);
    }
}
