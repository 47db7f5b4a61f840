package app.ui;

/** Phone-verification stand-in: the code step's screen, with no content of its own. */
public class VerifyActivity extends BaseActivity {
}
