package app.ui;

import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.digits.sdk.android.models.Invite;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone-verification stand-in: loads the device's contacts that have a phone number, by name
 * (filtered when a filter URI is set), with the invites already sent.
 */
class PhoneNumberLoader extends Loader<ContactsCursor> {
    private static final String[] PROJECTION = {Phone._ID, ContactsCursor.DISPLAY_NAME, ContactsCursor.DATA_COLUMN,
            Phone.PHOTO_THUMBNAIL_URI};

    private Uri filterUri = Phone.CONTENT_URI;
    private List<UserRecord> matchedPhoneNumbers;
    private List<Invite> invitedPhoneNumbers;

    PhoneNumberLoader(Context context) {
        super(context);
    }

    void setFilterUri(Uri filterUri) {
        this.filterUri = filterUri;
    }

    void setMatchedPhoneNumbers(ArrayList matchedPhoneNumbers) {
        this.matchedPhoneNumbers = matchedPhoneNumbers;
    }

    void setInvitedPhoneNumbers(ArrayList invitedPhoneNumbers) {
        this.invitedPhoneNumbers = invitedPhoneNumbers;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    protected void onForceLoad() {
        Cursor contacts = getContext().getContentResolver().query(filterUri, PROJECTION,
                ContactsCursor.DATA_COLUMN + " IS NOT NULL", null, ContactsCursor.DISPLAY_NAME);
        // The empty extra cursor keeps the columns known when the device has no contacts provider.
        deliverResult(new ContactsCursor(contacts, new MatrixCursor(PROJECTION), matchedPhoneNumbers,
                invitedPhoneNumbers, PROJECTION));
    }
}
