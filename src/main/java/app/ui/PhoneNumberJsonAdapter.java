/*
 * Gson adapter that writes a PhoneNumber as one JSON primitive holding its value, and reads it
 * back by passing the element's string to PhoneNumber.fromValue.
 */
package app.ui;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class PhoneNumberJsonAdapter implements JsonSerializer, JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return deserializeValue(json, typeOfT, context);
    }

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        // src must be a PhoneNumber; any other type fails this cast.
        return serializeValue((PhoneNumber) src, typeOfSrc, context);
    }

    public JsonElement serializeValue(PhoneNumber src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getValue());
    }

    public PhoneNumber deserializeValue(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Expects a primitive element, as written by serializeValue.
        return PhoneNumber.fromValue(json.getAsString());
    }
}
