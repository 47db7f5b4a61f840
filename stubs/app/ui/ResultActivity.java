package app.ui;

/** Phone-verification stand-in: the flow's result screen, with no content of its own. */
public class ResultActivity extends BaseActivity {
}
