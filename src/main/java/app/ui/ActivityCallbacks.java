/*
 * Callback contract for passing an activity's result, resume and destroy events on to another
 * object.
 */
package app.ui;

import android.app.Activity;

interface ActivityCallbacks {
   void onActivityResult(int requestCode, int resultCode, Activity activity);

   void onResume();

   void onDestroy();
}
