package app.ui;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.digits.sdk.android.models.Invite;
import com.lannonix.blaan2.R;

/**
 * Phone-verification stand-in: the contacts list of the invite-friends screen. Each row shows a
 * contact with an invite button in the accent colour; a tap shares the invite with the contact
 * and tells the listener. Contacts already invited show as such.
 */
class InviteAdapter extends CursorAdapter implements ContactsResultListener {
    private final int accentColor;
    private final String appName;
    private final ShareController shareController;
    private final InviteListener listener;

    InviteAdapter(Activity activity, Cursor cursor, int accentColor, String appName, ShareController shareController,
            InviteListener listener, DigitsEventBus eventBus, boolean discoveryEnabled) {
        super(activity, cursor, 0);
        this.accentColor = accentColor;
        this.appName = appName;
        this.shareController = shareController;
        this.listener = listener;
    }

    @Override
    public void onContactsLoaded(ContactsCursor contacts) {
        changeCursor(contacts);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.dgts__invite_row, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ContactsCursor contacts = (ContactsCursor) cursor;
        final String name = contacts.getString(contacts.displayNameIndex);
        final String phoneNumber = contacts.getData();
        boolean invited = contacts.getInviteStatus() == Invite.Status.PENDING;
        ((TextView) view.findViewById(R.id.dgts__contact_name)).setText(name);
        Button button = view.findViewById(R.id.dgts__invite_button);
        button.setTextColor(accentColor);
        button.setEnabled(!invited);
        button.setText(invited ? context.getString(R.string.dgts__invited)
                : context.getString(R.string.dgts__invite_to, appName));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareController.setContactDetails(name, phoneNumber, null);
                listener.onInvite(name, null, phoneNumber);
            }
        });
    }
}
