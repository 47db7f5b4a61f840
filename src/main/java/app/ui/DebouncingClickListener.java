package app.ui;

/**
 * Another name of ClickListener used by some bindings.
 */
public abstract class DebouncingClickListener extends ClickListener {
}
