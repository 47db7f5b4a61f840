/*
 * Gson factory that wraps the normal adapter for each type. Any deserialized object implementing
 * PostReadCallback then has onPostRead invoked right after reading, while writing passes straight
 * through to the delegate.
 */
package app.ui;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class PostReadAdapterFactory implements TypeAdapterFactory {

    public interface PostReadCallback {

        void onPostRead();
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getDelegateAdapter skips this factory, so the wrapper never wraps itself.
        final TypeAdapter delegate = gson.getDelegateAdapter(this, type);

        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T object) throws IOException {
                delegate.write(out, object);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                Object result = delegate.read(in);
                // isInstance is false for null, so a JSON null skips the callback.
                if (PostReadAdapterFactory.PostReadCallback.class.isInstance(result)) {
                    ((PostReadCallback) result).onPostRead();
                }
                return (T) result;
            }

        };
    }

}
