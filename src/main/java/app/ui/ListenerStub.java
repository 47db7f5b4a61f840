package app.ui;

/**
 * Empty implementation of {@link Listener}.
 */
public class ListenerStub implements Listener {
}
