package app.ui;

import rx.functions.Func0;

/**
 * A function without arguments (RxJava's Func0), as handed to {@link DY#ˊ(Ez)}.
 */
public interface Ez<T> extends Func0<T> {
}
