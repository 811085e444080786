/*
 * Shares contacts picked in the chat window as vCard files. Each selected contact becomes a card
 * holding its name and either an email address or a phone number. The card is written to the app's
 * pictures directory and sent as a file message. A failure on one contact shows a toast naming it,
 * and the loop goes on to the next.
 */
package app.chat.window;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerCallback;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import app.contacts.list.ContactListItem;

import app.chatwindow.MessageSender;

import app.media.images.ImageFiles;

import ezvcard.Ezvcard;
import ezvcard.VCard;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class VCardExportContactPicker implements ContactPickerCallback {
    public final ChatWindowActivity activity;

    @Override
    public final void onContactsPicked(List contacts, List selectedContacts) {
        Activity activity = this.activity;
        AlertDialog.Builder tag = ChatWindowActivity.alertBuilder;
        Objects.requireNonNull(activity);
        // An empty selection skips the loop and shows the no-contacts toast below.
        if (selectedContacts.size() > 0) {
            Iterator it = selectedContacts.iterator();
            while (it.hasNext()) {
                ContactListItem item = (ContactListItem) it.next();
                // Each selected contact is written to its own vCard file and sent
                VCard card = new VCard();
                card.setFormattedName(item.displayName);
                // The normalized processed number decides the field. An email-shaped value is
                // stored as an email, and anything else stores the raw number as a telephone.
                if (PhoneNumberFormatter.isEmailAddress(PhoneNumberFormatter.normalize(item.processedNumber))) {
                    card.addEmail(PhoneNumberFormatter.normalize(item.processedNumber));
                } else {
                    card.addTelephoneNumber(item.number);
                }
                try {
                    // The file is named after the processed number, so two contacts with the same
                    // processed number share one file name.
                    File file = new File(ImageFiles.getPicturesDir(activity), item.processedNumber + ".vcf");
                    Ezvcard.write(card).go(file);
                    MessageSender.getInstance().sendFile(file.getAbsolutePath());
                } catch (Exception exception) {
                    exception.printStackTrace();
                    ToastUtil.showToast("Could not share contact " + item.displayName);
                }
            }
            // Returns so the no-selection toast is not shown after a non-empty selection.
            return;
        }
        ToastUtil.showToast(activity.getString(R.string.no_contacts_selected));
    }

    public VCardExportContactPicker(ChatWindowActivity activity) {
        this.activity = activity;
    }
}
