/*
 * Merges a contacts cursor and an extra cursor into one sequence of rows, and keys the given
 * contact records and invites by phone number so the current row's number can be matched against
 * them. Column positions are resolved once, in the constructor, from the supplied column names.
 * getData and getInviteStatus read whichever row the merged cursor is positioned on.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.MergeCursor;
import android.os.Build;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.digits.sdk.android.models.Invite;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsCursor extends MergeCursor {

    /**
     * Uses the normalized number column on Jelly Bean and later, and the raw number column before
     * that; both source cursors must carry whichever column is chosen.
     */
    @SuppressLint("InlinedApi")
    public static final String DATA_COLUMN = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? Phone.NORMALIZED_NUMBER : Phone.NUMBER;
    @SuppressLint("InlinedApi")
    static final String DISPLAY_NAME = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? Phone.DISPLAY_NAME_PRIMARY : Phone.DISPLAY_NAME;

    public final Map<String, Invite> invitesByKey;
    public final Map<String, UserRecord> contactsByKey;
    private final int dataIndex;
    public final int displayNameIndex;
    private final int photoThumbUriIndex;
    public final Cursor contactCursor;
    public final Cursor extraCursor;

    /**
     * columnNames should describe the merged rows; any name not found there leaves its index at
     * -1, and a null list yields an empty map.
     */
    public ContactsCursor(Cursor contactCursor, Cursor extraCursor, List<UserRecord> filteredContacts, List<Invite> inviteResult, String[] columnNames) {
        super(new Cursor[] {contactCursor, extraCursor});

        this.contactCursor = contactCursor;
        this.extraCursor = extraCursor;

        contactsByKey = filteredContacts != null ? indexContacts(filteredContacts) : new HashMap<String, UserRecord>();
        invitesByKey = inviteResult != null ? indexInvites(inviteResult) : new HashMap<String, Invite>();

        displayNameIndex = findColumnIndex(columnNames, DISPLAY_NAME);
        photoThumbUriIndex = findColumnIndex(columnNames, Phone.PHOTO_THUMBNAIL_URI);
        dataIndex = findColumnIndex(columnNames, DATA_COLUMN);

        // Fails early if a source cursor lacks the data column
        if (contactCursor != null) contactCursor.getColumnIndexOrThrow(DATA_COLUMN);
        if (extraCursor != null) extraCursor.getColumnIndexOrThrow(DATA_COLUMN);
    }

    public String getData() {
        // Reads the current row, so the cursor must be positioned on a row first.
        return getString(dataIndex);
    }

    Invite.Status getInviteStatus() {
        String phoneFromUserContact = getData();
        // Matching is exact string equality, so an invite's phoneNumber must be in the same form
        // as DATA_COLUMN values, normalized on newer devices.
        Invite invite = invitesByKey.get(phoneFromUserContact);
        return invite != null ? invite.status : null;
    }

    /**
     * When two records share a phone number, the later one in the list replaces the earlier.
     */
    private Map<String, UserRecord> indexContacts(List<UserRecord> contacts) {
        Map<String, UserRecord> contactsIndex = new HashMap<String, UserRecord>();
        for (UserRecord contact : contacts) {
            contactsIndex.put(contact.phoneNumber, contact);
        }
        return contactsIndex;
    }

    private Map<String, Invite> indexInvites(List<Invite> invites) {
        Map<String, Invite> invitesIndex = new HashMap<String, Invite>();
        for (Invite invite : invites) {
            invitesIndex.put(invite.phoneNumber, invite);
        }
        return invitesIndex;
    }

    /**
     * Returns the first matching position or -1; for example, names {"a", "b"} and "b" give 1.
     */
    private int findColumnIndex(String[] names, String toFind) {
        int index = -1;
        for (int i = 0; i < names.length; i++) {
            if (toFind.equals(names[i])) {
                index = i;
                break;
            }
        }
        return index;
    }
}
