package app.ui;

/** Phone-verification stand-in: the flow's first screen, the phone-number step. */
public class StartActivity extends DigitsAuthProvider {
}
