package app.ui;

/** Stand-in for the Play services sign-in client options. */
public class SignInOptions {
}
