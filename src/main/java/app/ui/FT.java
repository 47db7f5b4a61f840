package app.ui;

/**
 * The obfuscated name of {@link Logger}: {@code ˋ} logs an error message.
 */
public class FT extends Logger {

    public static void ˋ(String format, Object... args) {
        error(format, args);
    }
}
