package app.ui;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The readable name of {@link Dg}.
 */
public class ResponseConverter<T> extends Dg<T> {

    ResponseConverter(Gson gson, Type type) {
        super(gson, type);
    }
}
