/*
 * A named custom event built on EventBuilder. The name is null-checked, then passed through the
 * inherited validator's sanitize, and toString prints it together with the inherited custom
 * attributes.
 */
package app.ui;

public class CustomEvent extends EventBuilder<CustomEvent> {

   private final String eventName;

   public CustomEvent(String eventName) {
      if (eventName == null) {
         throw new NullPointerException("eventName must not be null");
      }
      this.eventName = validator.sanitize(eventName);
   }

   String getEventName() {
      return eventName;
   }

   @Override
   public String toString() {
      return "{eventName:\"" + eventName + "\", customAttributes:" + this.customAttributes + "}";
   }
}
