/*
 * Acts on the result of a contact lookup. When a contact id was found, it opens that contact's
 * details. Otherwise it shows a yes/no dialog, where yes hands the original number to
 * AddContactClickListener and no just dismisses.
 */
package app.chat.model;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.dialog.DialogFactory;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity;

public final class ContactResultRunnable implements Runnable {

    public final String contactId,rawNumber,number;
    public final Context context;
    /**
     * number is the normalized form and is used for the details screen. rawNumber is the caller's
     * original input and is used when offering to add the contact.
     */
    public ContactResultRunnable(String contactId, Context context, String number, String rawNumber)
    {
        this.contactId = contactId;this.context =context;this.number = number;this.rawNumber = rawNumber;
    }


    // If the contact exists, show its details.
    // Otherwise, ask if user wishes to add the contact.
    @Override
    public final void run() {
        if (contactId != null) {
            ContactDetailsActivity.start(context, contactId, number);
        } else {
            // The dialog is built from the stored context, so it must still be a live UI context
            // when this runs. The chat opened by "yes" further requires it to be an Activity.
            AlertDialog.Builder alert = DialogFactory.createDialog(context);
            alert.setMessage(R.string.do_you_want_to_add_contact)
                    .setPositiveButton(R.string.yes_button, new AddContactClickListener(rawNumber,context))
                    .setNegativeButton(R.string.no_button, DismissClickListener2.DISMISS)
                    .show();
        }
    }

}
