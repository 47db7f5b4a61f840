package app.ui;

/** Analytics-kit stand-in: the custom event that ParamsBuilder fills (CustomEvent under another name). */
public class HttpRequest extends CustomEvent {
    public HttpRequest(String eventName) {
        super(eventName);
    }

    public HttpRequest putString(String key, String value) {
        customAttributes.putString(key, value);
        return this;
    }

    public HttpRequest putNumber(String key, Number value) {
        customAttributes.putNumber(key, value);
        return this;
    }
}
