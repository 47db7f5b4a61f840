package app.ui;

/** Stand-in for the ads SDK's request of an old banner adapter. */
public class AdRequestParams {
}
