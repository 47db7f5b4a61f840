package app.ui;

/**
 * The event onCancelEvent takes; it adds nothing to BaseFragmentStub.
 */
public class DigitsCancelEvent extends BaseFragmentStub {
}
