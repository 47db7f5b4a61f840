/*
 * Activity that builds a FriendFinder presenter from its intent extras, initializes it, and lets
 * it finish before the default back handling runs.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

import com.lannonix.blaan2.R;

public class ThemedFlowActivity extends LegacyDigitsView {
    ActivityDelegate presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final Intent intent = getIntent();
        // setTheme must come before super.onCreate so the theme applies to views created there.
        // Without the extra, the light AppCompat theme is used.
        setTheme(intent.getIntExtra("THEME_RESOURCE_ID", R.style.Theme_AppCompat_Light));
        super.onCreate(savedInstanceState);
        this.presenter = new FriendFinder(this, getIntent().getExtras());
        presenter.initialize();
    }

    @Override
    public void onBackPressed() {
        presenter.finish();
        super.onBackPressed();
    }
}
