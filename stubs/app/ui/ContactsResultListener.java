package app.ui;

/** Phone-verification stand-in: receives the loaded contacts (null when they are reset). */
interface ContactsResultListener {
    void onContactsLoaded(ContactsCursor contacts);
}
