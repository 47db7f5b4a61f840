package app.ui;

/** Phone-verification stand-in: told when the user invites a contact. */
interface InviteListener {
    void onInvite(String contactName, String message, String phoneNumber);
}
