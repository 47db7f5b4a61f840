/*
 * Base activity that hands its lifecycle to a LifecycleHook built by the subclass in onCreate. The
 * hook decides whether the intent extras are acceptable, supplies the layout and receives the
 * resume, destroy and result callbacks.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

import com.digits.sdk.android.Digits;

abstract class DigitsPresenterActivity extends BaseActivity {
    LifecycleHook presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in place before any view is inflated.
        setTheme(Digits.getInstance().getTheme());
        super.onCreate(savedInstanceState);

        presenter = createPresenter();

        // activity params
        final Bundle params = getIntent().getExtras();
        // Rejected extras finish the activity and then throw, so onCreate never returns normally
        // in that case.
        if (!presenter.shouldHandle(params)) {
            finish();
            throw new IllegalAccessError("This activity can only be started from Digits");
        }

        setContentView(presenter.getThemeResource());
        presenter.onSetup(this, params);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onDestroy() {
        // The hook is torn down before the base class's own destroy work.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The hook sees every result first and receives this activity instead of the returned data
        // intent.
        presenter.onActivityResult(requestCode, resultCode, this);
        // result code 200 for request 140 also closes this activity
        if (resultCode == 200 && requestCode == 140) {
            finish();
        }
    }

    abstract LifecycleHook createPresenter();
}
