package app.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * The app's activity base: an AppCompat activity, so the support fragment manager and the
 * AppCompat dialogs are available to every screen.
 */
public class BaseActivity extends AppCompatActivity {
}
