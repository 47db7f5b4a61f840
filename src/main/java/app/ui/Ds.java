package app.ui;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * The REST client (Retrofit's Retrofit): ˎ(Class) makes an implementation of an interface whose
 * methods carry {@link DF} (GET), {@link DR} (POST) or {@link DQ} (PUT) with a path relative to the
 * base URL, {@link DS} path parameters and a {@link Dz} JSON body. A method returns a {@link Da},
 * or a {@link Observable} when the call adapter {@link Dx} is set. Bodies are JSON, read and written with
 * Gson.
 */
public class Ds {

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    private final HttpUrl baseUrl;
    private final OkHttpClient client;
    private final Dx callAdapter;
    private final Gson gson = new Gson();

    Ds(HttpUrl baseUrl, OkHttpClient client, Dx callAdapter) {
        this.baseUrl = baseUrl;
        this.client = client;
        this.callAdapter = callAdapter;
    }

    public String baseUrl() {
        return baseUrl.toString();
    }

    public <T> T ˎ(Class<T> service) {
        return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> method.getDeclaringClass() == Object.class
                        ? method.invoke(this, args) : call(method, args)));
    }

    /** The converter of a response body into the given type. */
    public <T> BodyConverter<T> ˎ(Type type, Annotation[] annotations) {
        return new BodyConverter<>(gson, type);
    }

    public <T> BodyConverter<T> responseBodyConverter(Type type, Annotation[] annotations) {
        return ˎ(type, annotations);
    }

    public <T> BodyConverter<T> responseConverter(Type type, Annotation[] annotations) {
        return ˎ(type, annotations);
    }

    private Object call(Method method, Object[] args) throws UnsupportedEncodingException {
        String verb;
        String path;
        if (method.isAnnotationPresent(DF.class)) {
            verb = "GET";
            path = method.getAnnotation(DF.class).ˋ();
        } else if (method.isAnnotationPresent(DR.class)) {
            verb = "POST";
            path = method.getAnnotation(DR.class).ˎ();
        } else if (method.isAnnotationPresent(DQ.class)) {
            verb = "PUT";
            path = method.getAnnotation(DQ.class).ˋ();
        } else {
            throw new IllegalArgumentException("No request annotation on " + method);
        }
        RequestBody body = null;
        Annotation[][] parameters = method.getParameterAnnotations();
        for (int i = 0; i < parameters.length; i++) {
            for (Annotation annotation : parameters[i]) {
                if (annotation instanceof DS) {
                    String value = URLEncoder.encode(String.valueOf(args[i]), "UTF-8").replace("+", "%20");
                    path = path.replace("{" + ((DS) annotation).ॱ() + "}", value);
                } else if (annotation instanceof Dz) {
                    body = RequestBody.create(JSON, gson.toJson(args[i]));
                }
            }
        }
        if (body == null && !verb.equals("GET")) {
            body = RequestBody.create(null, new byte[0]);
        }
        Request request = new Request.Builder().url(baseUrl.resolve(path)).method(verb, body).build();

        Type result = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        boolean wholeResponse = result instanceof ParameterizedType
                && ((ParameterizedType) result).getRawType() == Dl.class;
        Type bodyType = wholeResponse ? ((ParameterizedType) result).getActualTypeArguments()[0] : result;
        Da<Object> call = new Da<>(client, request, gson, bodyType);
        if (method.getReturnType() == Da.class) {
            return call;
        }
        if (callAdapter == null) {
            throw new IllegalStateException("No call adapter for " + method);
        }
        return callAdapter.adapt(call, wholeResponse);
    }

    /** Its builder: ˏ base URL, ॱ(OkHttpClient) HTTP client, ˎ call adapter, ॱ() build. */
    public static class u2cb {

        private HttpUrl baseUrl;
        private OkHttpClient client;
        private Dx callAdapter;

        /** Backend hosts named in the code are read through the backend setting. */
        public u2cb ˏ(String url) {
            baseUrl = HttpUrl.get(BlaanApplication.url(url));
            return this;
        }

        public u2cb ॱ(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public u2cb ˎ(Dx callAdapter) {
            this.callAdapter = callAdapter;
            return this;
        }

        public Ds ॱ() {
            return new Ds(baseUrl, client != null ? client : new OkHttpClient(), callAdapter);
        }
    }
}
