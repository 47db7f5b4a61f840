/*
 * Looks up a contact's email address off the main thread and passes it to a callback when done.
 * The background step queries the contacts email table for rows whose contact ID equals the first
 * parameter and keeps the first row's address. Context and callback are held weakly, so a pending
 * task does not keep them alive.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import java.lang.ref.WeakReference;

class EmailLookupTask extends AsyncTask<String, Void, String> {

    public interface EmailCallback {
        void onEmailFound(String email);
    }

    final WeakReference<Context> contextRef;
    final WeakReference<EmailCallback> callbackRef;

    public EmailLookupTask(Context context, EmailCallback callback) {
        contextRef = new WeakReference<Context>(context);
        callbackRef = new WeakReference<EmailCallback>(callback);
    }

    @Override
    protected String doInBackground(String... params) {
        return queryEmail(params);
    }

    @Override
    protected void onPostExecute(String s) {
        deliverResult(s);
    }

    protected String queryEmail(String... params) {
        // Only the first parameter is used; calling with no arguments throws
        // ArrayIndexOutOfBoundsException.
        String photoId = params[0];
        Cursor emailCursor = null;
        if (contextRef.get() != null) {
            emailCursor = contextRef.get().getContentResolver().query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    new String[] {ContactsContract.CommonDataKinds.Email.DATA},
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                    new String[] {photoId},
                    null);
        }
        // An empty string, not null, is delivered when the context is gone, no cursor comes back,
        // or no row matches.
        String email = "";
        if (emailCursor != null) {
            if (emailCursor.moveToFirst()) {
                email = emailCursor.getString(0);
            }
            emailCursor.close();
        }
        return email;
    }

    protected void deliverResult(String email) {
        if (callbackRef.get() != null) {
            callbackRef.get().onEmailFound(email);
        }
    }
}
