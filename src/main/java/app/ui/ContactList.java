/*
 * A list of Contact values with nothing beyond ArrayList.
 */
package app.ui;

import java.util.ArrayList;

public class ContactList extends ArrayList<Contact> {
}
