package app.ui;

import java.util.Collections;
import java.util.Map;

/** Phone-verification stand-in: the headers every request of the sign-in service carries. */
class RequestHeaders {
    static Map<String, String> getDefault() {
        return Collections.singletonMap("Accept", "application/json");
    }
}
