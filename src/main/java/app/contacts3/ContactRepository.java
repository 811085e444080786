/*
 * Contract for reading the contact list and adding or removing single contacts.
 */
package app.contacts3;

import com.elvalio.itelmobiledialer.model.Contact;

import java.util.ArrayList;

public interface ContactRepository {
    ArrayList<Contact> getContacts();
    void addContact(Contact contact);
    void removeContact(Contact contact);
}
