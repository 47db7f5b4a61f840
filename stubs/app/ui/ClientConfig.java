package app.ui;

/** Stand-in for the Play services client settings. */
public class ClientConfig {
}
