package app.ui;

import java.util.Collections;
import java.util.Map;

/** Stand-in for the crash-report kit's default report headers: none. */
final class DefaultCustomHeaders {

    static final Map<String, String> HEADERS = Collections.emptyMap();
}
