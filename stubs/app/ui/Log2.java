package app.ui;

/** Stand-in for the ads SDK's logger: Logger2 under the name the ads settings use. */
public class Log2 extends Logger2 {
}
