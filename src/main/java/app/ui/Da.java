package app.ui;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One request of an API interface (Retrofit's Call); execute() sends it and converts the answer.
 */
public class Da<T> {

    private final OkHttpClient client;
    private final Request request;
    private final Gson gson;
    private final Type bodyType;

    Da(OkHttpClient client, Request request, Gson gson, Type bodyType) {
        this.client = client;
        this.request = request;
        this.gson = gson;
        this.bodyType = bodyType;
    }

    /**
     * A 2xx answer's body becomes the declared type: {@link za} keeps the bytes, Void gives null,
     * any other type is read by Gson. Any other answer keeps its body as the error body.
     */
    @SuppressWarnings("unchecked")
    public Dl<T> execute() throws IOException {
        try (Response response = client.newCall(request).execute()) {
            ResponseBody raw = response.body();
            MediaType type = raw.contentType();
            byte[] bytes = raw.bytes();
            if (!response.isSuccessful()) {
                return new Dl<>(response.code(), null, new za(type, bytes));
            }
            Object body;
            if (bodyType == za.class) {
                body = new za(type, bytes);
            } else if (bodyType == Void.class) {
                body = null;
            } else {
                body = gson.fromJson(new String(bytes, StandardCharsets.UTF_8), bodyType);
            }
            return new Dl<>(response.code(), (T) body, null);
        }
    }
}
