package app.ui;

/** Stand-in for a Play services client that wraps another. */
public interface ClientAdapter extends ApiDescriptor.Client {
    ApiDescriptor.Client getWrappedClient();
}
