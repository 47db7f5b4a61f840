package app.ui;

/**
 * The Play services API client an {@link ApiCalls.ApiMethod} runs on.
 */
public class ApiClient {
}
