package app;

import app.ui.ClickListener;

/**
 * Another name of app.ui.ClickListener used by some bindings.
 */
public abstract class ViewClickListener extends ClickListener {
}
