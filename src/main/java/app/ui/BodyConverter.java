package app.ui;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Another name of {@link ResponseConverter}; {@link Ds} hands out this type, which is all three.
 */
public class BodyConverter<T> extends ResponseConverter<T> {

    BodyConverter(Gson gson, Type type) {
        super(gson, type);
    }
}
