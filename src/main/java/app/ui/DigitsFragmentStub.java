package app.ui;

/**
 * Adds nothing to BaseFragmentStub and exists only as a distinct subclass.
 */
public class DigitsFragmentStub extends BaseFragmentStub {
}
