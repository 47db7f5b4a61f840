package app.ui;

/**
 * The event onUserEvent takes; it adds nothing to BaseFragmentStub.
 */
public class DigitsUserEvent extends BaseFragmentStub {
}
