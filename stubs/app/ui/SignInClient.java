package app.ui;

/** Stand-in for the Play services sign-in client. */
public interface SignInClient extends ApiDescriptor.Client {
}
