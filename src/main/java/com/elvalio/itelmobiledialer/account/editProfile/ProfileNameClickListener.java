/*
 * Click listener with two branches picked by type. Type 0 accepts a full name from a
 * TextInputDialog into EditProfileHelper. Any other value asks, through an AlertDialog built by
 * DialogFactory, whether to delete a call recording. owner and payload are cast to the branch's
 * types, so pairing a type with the wrong objects throws ClassCastException on click.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.KeyboardUtil;
import com.elvalio.itelmobiledialer.util.ToastUtil;
import app.dialog.DialogFactory;
import app.callrecording.ui.CallRecord;
import app.callrecording.ui.CallRecordingAdapter;
import app.callrecording.ui.DialogClickListener;
import app.callrecording.ui.DismissDialogListener;
import app.dialogs.TextInputDialog;

public final class ProfileNameClickListener implements View.OnClickListener
{
    public final int type;
    public final Object owner;
    public final Object payload;

    public ProfileNameClickListener(final Object owner, final Object payload, final int type)
    {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
    }
    
    @Override
    public void onClick(final View view) {
        switch (type) {
            case 0: {
                final EditProfileHelper editProfileHelper = (EditProfileHelper)owner;
                final TextInputDialog textInputDialog = (TextInputDialog)payload;
        KeyboardUtil.hideKeyBoard(view);
        final String inputText = textInputDialog.getInputText();
        // Emptiness is the only check. A name of spaces alone, such as "  " (length 2), passes.
        // Empty input shows an alert and leaves the dialog open.
        if (inputText.length() == 0) {
            editProfileHelper.showAlert(editProfileHelper.activity.getString(R.string.please_enter_validName));
        }
        else {
            editProfileHelper.fullName = inputText;
            editProfileHelper.emailTextView.setText(inputText);
            ToastUtil.show(editProfileHelper.activity.getString(R.string.pressSaveButtonToSaveChanges));
            textInputDialog.dismiss();
        }
                return;
            }
            default: {
                final CallRecordingAdapter callRecordingAdapter = (CallRecordingAdapter)owner;
                final CallRecord callRecord = (CallRecord)payload;
                final AlertDialog.Builder dialog = DialogFactory.createDialog(callRecordingAdapter.context);
            dialog.setMessage(R.string.are_your_sure_delete_call_rcording);
            // Nothing is deleted in this method. The yes button hands callRecord and code 0 to
            // DialogClickListener, and the no button uses the shared DISMISS_ONLY listener.
            dialog.setPositiveButton(R.string.yes_button, new DialogClickListener(callRecord, 0));
            dialog.setNegativeButton(R.string.no_button, DismissDialogListener.DISMISS_ONLY);
            dialog.show();
                return;
            }
        }
    }
}
