/*
 * Converts search API contacts into app database Contact entities and keeps them in one static
 * list shared by all callers. replaceContacts rebuilds that list in place.
 */
package app.advancedsearch;

import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;

import java.util.ArrayList;
import java.util.List;

public class ContactMapper {

    public static List<Contact> contacts = new ArrayList<>();

    public static void replaceContacts(List<com.elvalio.itelmobiledialer.contact.advancedsearch.api.Contact> cacheContacts)
    {

        // Clearing in place keeps the same list object, so holders of contacts see the new data. A
        // null input leaves the list empty.
        contacts.clear();

        if (cacheContacts != null) {
            for (com.elvalio.itelmobiledialer.contact.advancedsearch.api.Contact c : cacheContacts) {
                // The actual PIN fills the processed number, number and phone number alike.
                contacts.add(
                        Contact.newBuilder()
                                .withName(c.getName())
                                .withOfficeName(c.getOfficeName())
                                .withPrecessedNumber(c.getActualPin())
                                .withNumber(c.getActualPin())
                                .withDesignation(c.getDesignation())
                                .withEmail(c.getEmail())
                                .withPhoneNumber(c.getActualPin())
                                .withProfilePicture(c.getProfilePicture())
                                .withProfileHash(c.getProfileHash())
                                .build()
                );
            }
        }
    }
}
