/*
 * Extends the phone-number loader callbacks so results can be narrowed by a typed prefix and
 * already-invited numbers can be marked. createLoader first builds the base loader primed with
 * matched numbers, then reads search_prefix and invitedPhoneNumbers from the same Bundle.
 */
package app.ui;

import android.content.Context;
import android.content.Loader;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

import java.util.ArrayList;

class InvitedContactsLoaderCallbacks extends PhoneNumberLoaderCallbacks {
   final ContactsResultListener contactsListener;

   @Override
   public Loader onCreateLoader(int id, Bundle args) {
      return this.createLoader(id, args);
   }

   public InvitedContactsLoaderCallbacks(Context context, ContactsResultListener listener) {
      super(context, listener);
      this.contactsListener = listener;
   }

   /**
    * args must be non-null, because both this method and the superclass read keys from it.
    */
   @Override
   public PhoneNumberLoader createLoader(int id, Bundle args) {
      PhoneNumberLoader loader = super.createLoader(id, args);
      String searchPrefix = args.getString("search_prefix");
      ArrayList invitedPhoneNumbers = args.getParcelableArrayList("invitedPhoneNumbers");
      // A non-empty prefix switches the loader to the contacts filter URI, with the prefix encoded
      // as the last path segment; for example, "ann" gives CONTENT_FILTER_URI/ann. A null or empty
      // prefix leaves the base loader's URI unchanged.
      if(searchPrefix != null && searchPrefix.length() != 0) {
         Uri content = ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI;
         loader.setFilterUri(Uri.withAppendedPath(content, Uri.encode(searchPrefix.toString())));
      }

      if(invitedPhoneNumbers != null) {
         loader.setInvitedPhoneNumbers(invitedPhoneNumbers);
      }

      return loader;
   }
}
