package app.ui;

/**
 * Another name of {@link ApiModule}.
 */
public class AppModule extends ApiModule {
}
