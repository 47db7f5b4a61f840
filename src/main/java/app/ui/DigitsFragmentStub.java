package app.ui;

/**
 * Adds nothing to DigitsEventBase and exists only as a distinct subclass.
 */
public class DigitsFragmentStub extends DigitsEventBase {
}
