/*
 * Merges several Contact rows for one person into one ContactInfo. For each of name, lookupKey,
 * presence and photo, the first non-empty value wins. Raw, processed and phone numbers are
 * collected into sets, and favorite becomes true if any merged row is a favorite. The private
 * constructor takes the builder's set objects as they are.
 */
package app.contact;

import android.text.TextUtils;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.camera2.internal.z2_2;
import androidx.camera.core.d_2;

import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import sdk.core.SdkHelper;

public class ContactInfo {
    public String displayName;
    public String presenceState;
    public String photoUri;

    public Set<String> numbers;

    public Set<String> processedNumbers;

    public Set<String> phoneNumbers;

    public boolean favorite;

    public String lookupKey;

    /**
     * Only fromContacts builds instances.
     */
    private ContactInfo(ContactInfoBuilder builder) {
        displayName = builder.displayName;
        presenceState = builder.presenceState;
        photoUri = builder.photoUri;
        numbers = builder.numbers;
        processedNumbers = builder.processedNumbers;
        phoneNumbers = builder.phoneNumbers;
        favorite = builder.favorite;
        lookupKey = builder.lookupKey;
    }

    /**
     * A plain holder whose sets start empty, so an empty contact list gives empty sets, null
     * strings and favorite false.
     */
    public static final class ContactInfoBuilder {
        public String displayName;
        public String presenceState;
        public String photoUri;

        public Set<String> numbers = new HashSet<>();

        public Set<String> processedNumbers = new HashSet<>();

        public Set<String> phoneNumbers = new HashSet<>();

        public boolean favorite;

        public String lookupKey;
    }

    public static ContactInfo fromContacts(List<Contact> contacts) {
        ContactInfoBuilder contactInfoBuilder = new ContactInfoBuilder();

        for (Contact contact : contacts) {
            // A repeated processedNumber skips the whole row, including its name and favorite
            // flag; rows with an empty processedNumber are never skipped.
            if (!TextUtils.isEmpty(contact.processedNumber) && contactInfoBuilder.processedNumbers.contains(contact.processedNumber))
                continue;

            if (!TextUtils.isEmpty(contact.name) && TextUtils.isEmpty(contactInfoBuilder.displayName)) {
                contactInfoBuilder.displayName = contact.name;
            }

            if (!TextUtils.isEmpty(contact.number)) {
                contactInfoBuilder.numbers.add(contact.number);
            }

            if (!TextUtils.isEmpty(contact.processedNumber)) {
                contactInfoBuilder.processedNumbers.add(contact.processedNumber);
            }

            if (!TextUtils.isEmpty(contact.phoneNumber)) {
                contactInfoBuilder.phoneNumbers.add(contact.phoneNumber);
            }

            // Once true, it stays true for the remaining rows.
            if (!contactInfoBuilder.favorite) contactInfoBuilder.favorite = contact.isFavorite;

            if (!TextUtils.isEmpty(contact.lookupKey) && TextUtils.isEmpty(contactInfoBuilder.lookupKey)) {
                contactInfoBuilder.lookupKey = contact.lookupKey;
            }

            // Later rows retry while presence is still empty. A non-offline state is stored by its
            // enum name, e.g. "Online"; offline hands the contact and builder to a z2_2 task.
            if (TextUtils.isEmpty(contactInfoBuilder.presenceState)) {
                PresenceState presenceState = d_2.H(contact.phoneNumber);

                if (presenceState != PresenceState.Offline) {
                    contactInfoBuilder.presenceState = presenceState.name();
                } else {
                    n1_2.runOnCachedPool(new z2_2(contact, contactInfoBuilder, 7));
                }
            }

            if (TextUtils.isEmpty(contactInfoBuilder.photoUri)) {
                // Rows are tried in turn until a non-empty path appears.
                contactInfoBuilder.photoUri = SdkHelper.getFilePath(contact.phoneNumber);
            }

            // The row's own photoUri is used only when the lookup returned null.
            if (contactInfoBuilder.photoUri == null) {
                contactInfoBuilder.photoUri = contact.photoUri;
            }
        }

        return new ContactInfo(contactInfoBuilder);
    }
}
