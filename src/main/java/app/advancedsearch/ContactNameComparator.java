/*
 * Orders Contact objects by name, using processedNumber in place of an empty or null name, in
 * case-sensitive String.compareTo order, so "Zoe" sorts before "adam".
 */
package app.advancedsearch;

import android.text.TextUtils;

import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;

import java.util.Comparator;

public final class ContactNameComparator implements Comparator {
    public static final ContactNameComparator INSTANCE = new ContactNameComparator();

    public ContactNameComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        String str;
        Contact contact = (Contact) obj;
        Contact contact2 = (Contact) obj2;
        // A null on either side counts as equal to anything, rather than throwing.
        if (contact == null || contact2 == null) {
            return 0;
        }
        if (TextUtils.isEmpty(contact.name)) {
            str = contact.processedNumber;
        } else {
            str = contact.name;
        }
        if (TextUtils.isEmpty(contact2.name)) {
            obj2 = contact2.processedNumber;
        } else {
            obj2 = contact2.name;
        }
        return str.compareTo((String) obj2);
    }
}
