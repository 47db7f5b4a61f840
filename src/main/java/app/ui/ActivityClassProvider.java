/*
 * Maps each screen role in ActivityProvider to a fixed activity class, so callers can start a
 * screen by its role without naming the class.
 */
package app.ui;

import android.app.Activity;

public class ActivityClassProvider implements ActivityProvider {
   @Override
   public Class<? extends Activity> getStartActivity() {
      return StartActivity.class;
   }

   @Override
   public Class<? extends Activity> getVerifyActivity() {
      return VerifyActivity.class;
   }

   @Override
   public Class<? extends Activity> getSettingsActivity() {
      return SettingsActivity.class;
   }

   /**
    * The help role resolves to DigitsActivity.
    */
   @Override
   public Class<? extends Activity> getHelpActivity() {
      return DigitsActivity.class;
   }

   @Override
   public Class<? extends Activity> getCampaignActivity() {
      return CampaignActivity.class;
   }

   @Override
   public Class<? extends Activity> getResultActivity() {
      return ResultActivity.class;
   }
}
