package app.ui;

/**
 * The readable name of {@link DZ}. Completion arrives in onCompleted, which hands on to
 * onComplete, the spelling some observers implement.
 */
public interface Observer<T> extends DZ<T> {
    void onNext(T value);

    void onError(Throwable e);

    default void onCompleted() {
        onComplete();
    }

    default void onComplete() {
    }

    @Override
    default void ˏ(T value) {
        onNext(value);
    }

    @Override
    default void ˊ() {
        onCompleted();
    }

    @Override
    default void ˊ(Throwable e) {
        onError(e);
    }
}
