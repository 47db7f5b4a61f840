package com.lannonix.blaan2.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.lannonix.blaan2.R;

import app.ui.BaseActivity;
import app.ui.SplashActivity;

/**
 * What notifications open: a signed-in user goes on to Main with the same extras, anyone else to
 * the splash screen.
 */
public class Luncher extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean signedIn = getSharedPreferences(getString(R.string.pref_file), MODE_PRIVATE).getBoolean("isSignedIn", false);
        Intent intent = new Intent(this, signedIn ? Main.class : SplashActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
