/*
 * Delivers the result of a contact-related task to a screen. The constructor used fixes the
 * behaviour. One form turns a count into a success or nothing-to-delete toast on
 * ChatSettingsActivity and closes the loading dialog. The other opens the system contact editor
 * for an id, or shows an error toast.
 */
package com.elvalio.itelmobiledialer.account;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.provider.ContactsContract;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.ToastUtil;
import loading.LoadingDialog;

public final class ContactActionRunnable implements Runnable {
    public final long contactId;
    public final Object host;
    /**
     * 0 for the count report and 1 for the contact editor. The kind decides whether contactId is
     * read as a count or as an id, and what host is cast to.
     */
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ChatSettingsActivity settingsActivity = (ChatSettingsActivity) this.host;
                long count = this.contactId;
                // Any count above zero is a success, and zero or a negative count shows
                // nothing-to-delete. The loading dialog is dismissed in both cases.
                if (count > 0) {
                    ToastUtil.show(settingsActivity.getString(R.string.successful));
                } else {
                    ToastUtil.show(settingsActivity.getString(R.string.nothingToDelete));
                }
                LoadingDialog.dismiss();
                return;
            default:
                long id = this.contactId;
                Activity activity = (Activity) this.host;
                if (id != -1) {
                    Intent intent = new Intent("android.intent.action.EDIT");
                    intent.setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id));
                    activity.startActivity(intent);
                    return;
                }
                ToastUtil.show(activity.getString(R.string.somethingWentWrong));
        }
    }

    public ContactActionRunnable(long id, Activity activity) {
        this.kind = 1;
        this.contactId = id;
        this.host = activity;
    }

    /**
     * Argument order is all that separates the two constructors: the settings activity first
     * selects the count report.
     */
    public ContactActionRunnable(ChatSettingsActivity settingsActivity, long count) {
        this.kind = 0;
        this.host = settingsActivity;
        this.contactId = count;
    }
}
