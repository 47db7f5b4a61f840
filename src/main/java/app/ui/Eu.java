package app.ui;

import rx.exceptions.Exceptions;

/**
 * Rethrows a checked exception as an unchecked one (RxJava's Exceptions.propagate).
 */
public final class Eu {

    private Eu() {
    }

    public static RuntimeException ˏ(Throwable e) {
        return Exceptions.propagate(e);
    }
}
