/*
 * Connects a LoaderManager to a ContactsResultListener. createLoader makes a PhoneNumberLoader
 * primed with matched_phone_numbers from the args Bundle. onLoadFinished casts the result to
 * ContactsCursor and passes it to the listener, and onLoaderReset passes null.
 */
package app.ui;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.os.Bundle;

import java.util.ArrayList;

public class PhoneNumberLoaderCallbacks implements LoaderManager.LoaderCallbacks {
   final Context context;
   protected final ContactsResultListener listener;

   @Override
   public Loader onCreateLoader(int id, Bundle args) {
      return this.createLoader(id, args);
   }

   @Override
   public void onLoadFinished(Loader loader, Object data) {
      // data must be a ContactsCursor or null, otherwise the cast throws ClassCastException.
      this.deliverResult(loader, (ContactsCursor)data);
   }

   public PhoneNumberLoaderCallbacks(Context context, ContactsResultListener listener) {
      this.context = context;
      this.listener = listener;
   }

   /**
    * args must be non-null. A missing key yields null, which is passed to the loader unchanged.
    */
   public PhoneNumberLoader createLoader(int id, Bundle args) {
      ArrayList matchedPhoneNumbers = args.getParcelableArrayList("matched_phone_numbers");
      PhoneNumberLoader loader = new PhoneNumberLoader(this.context);
      loader.setMatchedPhoneNumbers(matchedPhoneNumbers);
      return loader;
   }

   public void deliverResult(Loader<ContactsCursor> loader, ContactsCursor data) {
      this.listener.onContactsLoaded(data);
   }

   @Override
   public void onLoaderReset(Loader loader) {
      this.listener.onContactsLoaded((ContactsCursor)null);
   }
}
