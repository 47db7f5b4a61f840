package app.ui;

/** Analytics-kit stand-in: the custom event that ParamsBuilder fills, with its attribute setters. */
public class AnswersEvent extends CustomEvent {
    public AnswersEvent(String eventName) {
        super(eventName);
    }

    public AnswersEvent putString(String key, String value) {
        customAttributes.putString(key, value);
        return this;
    }

    public AnswersEvent putNumber(String key, Number value) {
        customAttributes.putNumber(key, value);
        return this;
    }
}
