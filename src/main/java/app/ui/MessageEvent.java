package app.ui;

/**
 * An event posted on the EventBus: a type code and its data.
 */
public class MessageEvent {
    private final int type;
    private final Object data;

    public MessageEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
