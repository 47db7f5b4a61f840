package app.ui;

/** Logger2 under the name the ads settings use. */
public class Log2 extends Logger2 {
}
