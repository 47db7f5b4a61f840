package common;

import app.ui.ApiModule;

/**
 * Another name of {@link ApiModule}.
 */
public class ApiClient extends ApiModule {
}
