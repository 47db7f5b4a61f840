package app.ui;

/**
 * Another name of {@link ApiModule}.
 */
public class ApiClient extends ApiModule {
}
