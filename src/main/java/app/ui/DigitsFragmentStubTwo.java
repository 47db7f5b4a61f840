package app.ui;

/**
 * Adds nothing to BaseFragmentStub and exists only as a distinct subclass.
 */
public class DigitsFragmentStubTwo extends BaseFragmentStub {
}
