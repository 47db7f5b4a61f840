package app.ui;

/**
 * A subscriber of a {@link DY}: ˏ receives each value, ˊ() the completion, ˊ(Throwable) the
 * error. {@link Subscriber} and {@link ApiSubscriber} are its readable names.
 */
public abstract class Ef<T> extends rx.Subscriber<T> {

    protected Ef() {
    }

    protected Ef(rx.Subscriber<?> downstream) {
        super(downstream);
    }

    public abstract void ˏ(T value);

    public abstract void ˊ();

    public abstract void ˊ(Throwable e);

    @Override
    public void onNext(T value) {
        ˏ(value);
    }

    @Override
    public void onCompleted() {
        ˊ();
    }

    @Override
    public void onError(Throwable e) {
        ˊ(e);
    }
}
