package app.ui;

/**
 * A function of one argument (RxJava's Func1), as handed to {@link DY#ॱ(Ew)}.
 */
public interface Ew<A, B> {
    B ˊ(A value);
}
