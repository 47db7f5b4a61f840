package app.ui;

/** Phone-verification stand-in: an implementation of the sign-in service's API answering locally. */
public interface DigitsApi {
}
