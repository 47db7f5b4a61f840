/*
 * Activity that sets the Digits theme before super.onCreate, then creates and starts an auth
 * presenter bound to itself.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;

import com.digits.sdk.android.Digits;

public class DigitsActivity
  extends Activity
{
  DigitsAuthPresenter presenter;
  
  @Override
  public void onCreate(Bundle bundle)
  {
    setTheme(Digits.getInstance().getTheme());
    super.onCreate(bundle);
    presenter = new DigitsAuthPresenter(this);
    presenter.start();
  }
}
