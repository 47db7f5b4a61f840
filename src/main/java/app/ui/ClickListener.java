package app.ui;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's debouncing click listener under the name the bindings use: subclasses implement
 * doClick(View).
 */
public abstract class ClickListener extends DebouncingOnClickListener {
}
