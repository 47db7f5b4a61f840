package app;

import app.ui.BlaanApplication;

/**
 * Another name of {@link BlaanApplication}.
 */
public class MainApplication extends BlaanApplication {
}
