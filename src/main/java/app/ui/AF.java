package app.ui;

/**
 * Obfuscated name of EventBus: ˋ() = getDefault, ˋ(o) = isRegistered, ˏ(o) = register,
 * ˊ(o) = unregister.
 */
public class AF extends EventBus {

    private static final AF DEFAULT = new AF();

    public static AF ˋ() {
        return DEFAULT;
    }

    public boolean ˋ(Object subscriber) {
        return isRegistered(subscriber);
    }

    public void ˏ(Object subscriber) {
        register(subscriber);
    }

    public void ˊ(Object subscriber) {
        unregister(subscriber);
    }
}
