package app.ui;

/**
 * Another name of {@link TwitterData}.
 */
public class TwitterAccountRequest extends TwitterData {
}
