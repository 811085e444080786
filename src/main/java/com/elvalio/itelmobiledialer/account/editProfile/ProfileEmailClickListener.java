/*
 * Click listener with two branches picked by type. Type 0 checks an email address typed into a
 * TextInputDialog and stores it on EditProfileHelper. Any other value launches a call to a group
 * member's phone number from BroadcastChatDetailsActivity. owner and payload are cast to the
 * branch's types, so a mismatched pair throws ClassCastException on click.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import android.util.Patterns;
import android.view.View;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadcastChatDetailsActivity;
import com.elvalio.itelmobiledialer.chat.group.AdapterGroupMemberItem;
import com.elvalio.itelmobiledialer.util.KeyboardUtil;
import com.elvalio.itelmobiledialer.util.ToastUtil;
import app.chat.model.CallLauncher;
import app.dialogs.TextInputDialog;

public final class ProfileEmailClickListener implements View.OnClickListener
{
    /**
     * 0 selects the email branch, and every other value selects the call branch.
     */
    public final int type;
    public final Object owner;
    public final Object payload;

    public ProfileEmailClickListener(final Object owner, final Object payload, final int type)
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
        // Empty input fails before the pattern runs. Because matches() requires the whole text to
        // be an address, input that merely contains an address fails. On failure the dialog stays open
        // with an alert.
        if (inputText.length() != 0 && Patterns.EMAIL_ADDRESS.matcher(inputText).matches()) {
            // Only the helper's field and a text view change here. The toast asks the user to
            // press save, and the dialog closes only on this path.
            editProfileHelper.email = inputText;
            editProfileHelper.nameTextView.setText(inputText);
            ToastUtil.show(editProfileHelper.activity.getString(R.string.pressSaveButtonToSaveChanges));
            textInputDialog.dismiss();
        }
        else {
            editProfileHelper.showAlert(editProfileHelper.activity.getString(R.string.please_enter_validEmail));
        }
                return;
            }
            default: {
                final BroadcastChatDetailsActivity activity = (BroadcastChatDetailsActivity) this.owner;
                final AdapterGroupMemberItem groupMember = (AdapterGroupMemberItem) this.payload;
                // The activity serves as the launcher's context, and the member's number is passed
                // as stored.
                CallLauncher.launchCall(activity, groupMember.phoneNumber);
                return;
            }
        }
    }
}
