package app.ui;

import java.util.Map;

/**
 * Stand-in for the analytics kit's event validator: null values and attributes past the limit are
 * logged and skipped, and strings are cut to the maximum length.
 */
class JsonValidator {

    private final int maxAttributes;
    private final int maxLength;

    JsonValidator(int maxAttributes, int maxLength) {
        this.maxAttributes = maxAttributes;
        this.maxLength = maxLength;
    }

    boolean isNull(Object value, String name) {
        if (value == null) {
            KitInitializer.getLogger().warn("Answers", name + " must not be null");
            return true;
        }
        return false;
    }

    String sanitize(String value) {
        return value.length() > maxLength ? value.substring(0, maxLength) : value;
    }

    boolean shouldSkip(Map<String, Object> attributes, String key) {
        if (attributes.size() >= maxAttributes && !attributes.containsKey(key)) {
            KitInitializer.getLogger().warn("Answers", "Limit of " + maxAttributes + " attributes reached, skipping " + key);
            return true;
        }
        return false;
    }
}
