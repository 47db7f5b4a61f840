package app.ui;

/** Phone-verification stand-in: the text shown for an error code of the sign-in service. */
public interface ErrorMessages {
    String getError(int code);
}
