package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.ui.ys;

public class BaseDigitsActivity extends BaseActivity
{
  @ys
  SharedPreferences prefs;
  
  @Override
  protected void onCreate(Bundle bundle)
  {
    // The override adds no behaviour beyond the parent's onCreate.
    super.onCreate(bundle);
  }
}
