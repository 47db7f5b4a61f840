package app.ui;

/**
 * Another name of {@link FQ}.
 */
public class SubscriptionGroup extends FQ {
}
