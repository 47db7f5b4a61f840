package app.ui;

/** Stand-in for the Play services client's lifecycle marker. */
public interface ClientLifecycle {
}
