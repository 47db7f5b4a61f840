package app.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects string and number attributes under an event name and builds a
 * {@link AnswersEvent} from them.
 */
public class ParamsBuilder {

    /**
     * With a HashMap, build adds attributes in no fixed order, and a repeated key keeps only its
     * last value.
     */
    private final Map<String, Object> params = new HashMap<>();
    private final String eventName;

    /**
     * @param eventName the name of the event
     */
    public ParamsBuilder(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Adds an attribute with a string value.
     *
     * @param key   the key of the attribute
     * @param value the string value of the attribute
     * @return this builder
     */
    public ParamsBuilder putString(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * Adds an attribute with a number value.
     *
     * @param key   the key of the attribute
     * @param value the number value of the attribute
     * @return this builder
     */
    public ParamsBuilder putNumber(String key, Number value) {
        params.put(key, value);
        return this;
    }

    /**
     * Package-private, so only classes in app.ui can produce the request.
     */
    AnswersEvent build() {
        final AnswersEvent out = new AnswersEvent(eventName);
        for (String key : params.keySet()) {
            final Object value = params.get(key);
            // The put methods accept only String and Number values. A null value matches neither
            // branch and is dropped.
            if (value instanceof String) {
                out.putString(key, (String) value);
            } else if (value instanceof Number) {
                out.putNumber(key, (Number) value);
            }
        }
        return out;
    }
}
