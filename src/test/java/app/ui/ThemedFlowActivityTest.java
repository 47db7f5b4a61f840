/*
 * Runs the contact invite screen against a fake contacts provider registered under the platform
 * contacts authority. The screen receives the app name, the package and two format strings as
 * extras, and lists the provider's two contacts. A click on the second contact's invite button
 * starts a chooser that wraps an SMS intent: the body fills the message format and appends the
 * store link. The button then shows as invited and is disabled, and back returns the invites as
 * the activity result.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.Button;
import android.widget.ListView;

import com.digits.sdk.android.Digits;
import com.digits.sdk.android.models.Invite;
import com.lannonix.blaan2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ThemedFlowActivityTest {

    /** The device's contacts: two people with a phone number. */
    public static class Contacts extends ContentProvider {
        /**
         * Ignores the URI, selection, arguments and sort order and returns the same two rows for
         * every query, laid out in whatever column order the caller asks for.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(row(projection, 1, "Amina", "+212600000201"));
            cursor.addRow(row(projection, 2, "Youssef", "+212600000202"));
            return cursor;
        }

        /**
         * Fills each requested column by name: the phone _ID column gets the id, ContactsCursor's
         * name and data columns get the name and the number, and any other column gets null, so a
         * projection of [_ID, other] gives [1, null].
         */
        private static Object[] row(String[] projection, long id, String name, String phoneNumber) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                String column = projection[i];
                row[i] = column.equals(ContactsContract.CommonDataKinds.Phone._ID) ? id
                        : column.equals(ContactsCursor.DISPLAY_NAME) ? name
                        : column.equals(ContactsCursor.DATA_COLUMN) ? phoneNumber : null;
            }
            return row;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded, and the write methods below change
            // nothing and report no rows.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void listsTheContactsAndHandsAnInviteToTheSmsTarget() {
        // Registering under ContactsContract.AUTHORITY routes the screen's contact queries to this
        // provider.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        InviteDownloadServiceTest.signIn("+212600000200");
        Intent intent = new Intent().putExtra("app_name", "Blaan").putExtra("package_name", "com.lannonix.blaan2")
                .putExtra("title_format_string", "Invitez vos amis sur %s")
                .putExtra("message_format_string", "%s, rejoins-moi sur %s");
        ThemedFlowActivity activity = Robolectric.buildActivity(ThemedFlowActivity.class, intent).setup().get();
        // Idles the main looper so that work posted during setup has run before the list is
        // counted.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = activity.findViewById(R.id.dgts__invites_list);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second contact, and its row view is built fresh from the adapter
        // rather than taken from the list.
        list.getAdapter().getView(1, null, list).findViewById(R.id.dgts__invite_button).performClick();

        shadowOf(Looper.getMainLooper()).idle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The title format gets the app_name extra, so "Invitez vos amis sur %s" with Blaan gives
        // the asserted title.
        assertEquals("Invitez vos amis sur Blaan", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent sms = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The SMS goes to the chosen contact's number, given as an sms: URI.
        assertEquals(Uri.parse("sms:+212600000202"), sms.getData());
        // The first %s of the message format takes the contact's name and the second takes the app
        // name, followed by a space and a store link built from the package_name extra.
        assertEquals("Youssef, rejoins-moi sur Blaan http://play.google.com/store/apps/details?id=com.lannonix.blaan2",
                sms.getStringExtra("sms_body"));
        // A fresh view for the same row shows its new state: the label has changed and the button
        // is disabled.
        Button invited = list.getAdapter().getView(1, null, list).findViewById(R.id.dgts__invite_button);
        assertEquals("Invité", invited.getText().toString());
        assertFalse(invited.isEnabled());
        activity.onBackPressed();
        // Back finishes with a result whose Digits.EXTRA_INVITES list holds the invited contact
        // first.
        ArrayList<Invite> invites = shadowOf(activity).getResultIntent().getParcelableArrayListExtra(Digits.EXTRA_INVITES);
        assertEquals("+212600000202", invites.get(0).phoneNumber);
    }
}
