/*
 * Collects string and number key/value pairs for a JSON payload, with JsonValidator rejecting
 * nulls and sanitizing. putString sanitizes both key and value, while putNumber sanitizes only the
 * key. putValue asks shouldSkip, given the current map, whether to store the pair, and toString
 * serializes the map with org.json.
 */
package app.ui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

class JsonParams {

   final Map<String, Object> values;
   final JsonValidator validator;

   public JsonParams(JsonValidator validator) {
      // ConcurrentHashMap rejects null keys and values, so the isNull checks in putString and
      // putNumber keep put from throwing; putValue itself has no such check.
      this.values = new ConcurrentHashMap<String, Object>();
      this.validator = validator;
   }

   void putString(String key, String value) {
      if (validator.isNull(key, "key") || validator.isNull(value, "value")) {
         return;
      }
      key = validator.sanitize(key);
      value = validator.sanitize(value);
      putValue(key, value);
   }

   void putNumber(String key, Number value) {
      if (validator.isNull(key, "key") || validator.isNull(value, "value")) {
         return;
      }
      key = validator.sanitize(key);
      putValue(key, value);
   }

   void putValue(String key, Object value) {
      if (!validator.shouldSkip(values, key)) {
         values.put(key, value);
      }
   }

   @Override
   public String toString() {
      JSONObject result = new JSONObject(values);
      return result.toString();
   }

}
