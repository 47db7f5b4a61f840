package app.ui;

/**
 * The readable name of {@link Ef}: its subclasses implement onNext, onCompleted and onError.
 */
public abstract class Subscriber<T> extends Ef<T> {

    @Override
    public abstract void onNext(T value);

    @Override
    public abstract void onCompleted();

    @Override
    public abstract void onError(Throwable e);

    @Override
    public void ˏ(T value) {
        onNext(value);
    }

    @Override
    public void ˊ() {
        onCompleted();
    }

    @Override
    public void ˊ(Throwable e) {
        onError(e);
    }
}
