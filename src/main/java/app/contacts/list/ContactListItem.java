/*
 * Row model for contact lists, filled from a Contact entity by fromContact. Besides copying
 * fields, it derives the display name, section letter, photo path, visibility flags and a spam
 * flag, then maps presenceStatus to a drawable. Equality and hashing go by processedNumber only,
 * so two items with the same processed number count as one in hash-based collections.
 */
package app.contacts.list;

import app.settings.AccountConfig;
import app.settings.AppConfig;

import android.text.TextUtils;
import android.view.View;

import androidx.camera.core.d_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.DialerType;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;

import sdk.core.SdkHelper;

public class ContactListItem {
    public String contactId;
    public String displayName;
    public String email;
    public String subscribeNumber;
    public boolean hasPhoneNumber = false;
    public String lookupKey;
    public String officeName;
    public String photoUri;
    public int presenceIconRes;
    public int presenceStatus;
    public String processedNumber;
    public boolean spam;
    public String designation;
    public int chatButtonVisibility = View.GONE;
    /**
     * Section header key; it stays "^" for items built without the call button, since fromContact
     * replaces it only when shouldShowCall is true.
     */
    public String sectionKey = "^";
    public String number;
    public int callButtonVisibility;
    public String phoneNumber;
    // Subscriber and profile rows (BlockedContactItemBinding2, SubscriberItemBinding).
    public String subscriberName;
    public int badgeIconRes;
    public int badgeVisibility;
    public int nameVisibility;
    public int visibility;

    public static ContactListItem fromContact(Contact contact, boolean shouldShowCall) {
        ContactListItem item = new ContactListItem();
        item.contactId = contact.contactId;
        item.lookupKey = contact.lookupKey;
        item.presenceStatus = d_2.H(contact.phoneNumber).getValue();
        // An empty or null name falls back to the processed number, and the section key below is
        // taken from this value.
        item.displayName = TextUtils.isEmpty(contact.name) ? contact.processedNumber : contact.name;
        item.number = contact.number;
        item.processedNumber = contact.processedNumber;
        item.subscribeNumber = contact.phoneNumber;
        item.callButtonVisibility = shouldShowCall ? View.VISIBLE : View.GONE;
        if (shouldShowCall) {
            // The first character is upper-cased, e.g. "alice" gives "A"; this needs displayName
            // to be non-empty.
            item.sectionKey = String.valueOf(item.displayName.charAt(0)).toUpperCase();
        }
        // A path from SdkHelper for the subscriber number wins; the entity's own photoUri is used
        // only when that returns null.
        item.photoUri = SdkHelper.getFilePath(contact.phoneNumber);
        item.hasPhoneNumber = d_2.K(item.subscribeNumber);
        if (item.photoUri == null) {
            item.photoUri = contact.photoUri;
        }
        item.chatButtonVisibility = AppConfig.chatEnabled ? View.VISIBLE : View.GONE;
        item.email = contact.email;
        // Pbx dialers mark every item as having a phone number and carry designation and office
        // name; for other dialer types both item fields stay null.
        if (AccountConfig.dialerType == DialerType.Pbx) {
            item.hasPhoneNumber = true;
            item.designation = contact.designation;
            item.officeName = contact.officeName;
        } else {
            contact.officeName = null;
            item.designation = null;
        }
        item.phoneNumber = contact.phoneNumber;
        item.spam = com.google.common.math.e_2.c().g(item.processedNumber);
        // Runs last because it reads phoneNumber and presenceStatus, both set above.
        item.updatePresenceIcon();
        return item;
    }

    public final void updatePresenceIcon() {
        // When d_2.K rejects the number, the status is ignored and the transparent icon is used.
        if (d_2.K(phoneNumber)) {
            switch (presenceStatus) {
                case 0:
                    presenceIconRes = R.drawable.ic_presence_online;
                    return;
                case 1:
                    presenceIconRes = R.drawable.ic_presence_offline;
                    return;
                case 2:
                    presenceIconRes = R.drawable.ic_presence_busy;
                    return;
                // Status 3 and any value outside 0 to 5 share the transparent icon.
                case 3:
                default:
                    presenceIconRes = R.drawable.ic_presence_transparant;
                    return;
                case 4:
                    presenceIconRes = R.drawable.ic_presence_sleeping;
                    return;
                case 5:
                    presenceIconRes = R.drawable.ic_presence_voicemail;
                    return;
            }
        } else {
            presenceIconRes = R.drawable.ic_presence_transparant;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ContactListItem) {
            ContactListItem tempObj = (ContactListItem) obj;
            // Both processed numbers must be non-empty and equal; an item with an empty
            // processedNumber equals nothing, not even itself.
            if (!TextUtils.isEmpty(tempObj.processedNumber) && !TextUtils.isEmpty(processedNumber) && tempObj.processedNumber.equals(processedNumber)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same field equals compares, so equal items land in the same bucket.
        return processedNumber.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ContactListItem => number ");
        b.append(number);
        b.append(" processedNumber ");
        b.append(processedNumber);
        b.append(" subscribeNumber ");
        b.append(subscribeNumber);
        return b.toString();
    }
}
