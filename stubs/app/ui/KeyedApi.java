package app.ui;

/** Stand-in for a Play services API with its client key. */
public interface KeyedApi<O> {
    ClientApiKey<O> getApiKey();
}
