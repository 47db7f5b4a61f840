/*
 * Activity base that gets a SharedPreferences field by injection and leaves creation to
 * BaseActivity.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;

import javax.inject.Inject;

public class BaseDigitsActivity extends BaseActivity
{
  @Inject
  SharedPreferences prefs;
  
  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
  }
}
