package app.ui;

/** Stand-in for the analytics kit's event base: the event's validator and custom attributes. */
public abstract class EventBuilder<T extends EventBuilder> {

    final JsonValidator validator = new JsonValidator(20, 100);
    final JsonParams customAttributes = new JsonParams(validator);
}
