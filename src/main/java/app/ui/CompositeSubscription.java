package app.ui;

/**
 * Another name of {@link FQ}.
 */
public class CompositeSubscription extends FQ {
}
