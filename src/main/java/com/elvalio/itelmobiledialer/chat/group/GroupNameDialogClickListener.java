/*
 * Applies a new group name from a dialog's text field when a button is pressed. Blank input shows
 * an invalid-name toast and keeps the dialog open. A name equal to the current one does nothing at
 * all. Any other name is sent to updateGroupInfo and the dialog is dismissed.
 */
package com.elvalio.itelmobiledialer.chat.group;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.ToastUtil;

public final class GroupNameDialogClickListener implements DialogInterface.OnClickListener {
    public final GroupDetailsActivity activity;
    public final EditText nameInput;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GroupNameDialogClickListener.applyGroupName(activity, nameInput, dialog, which);

    }

    public GroupNameDialogClickListener(GroupDetailsActivity activity, EditText nameInput) {
        this.activity = activity;
        this.nameInput = nameInput;
    }

    private static void applyGroupName(GroupDetailsActivity activity, EditText nameInput, DialogInterface dialog, int which) {
        String value = nameInput.getText().toString();
        // The trim check catches input made only of spaces, such as three blanks, which isEmpty
        // alone would accept.
        if (TextUtils.isEmpty(value) || value.trim().length() < 1) {
            ToastUtil.show(activity.getString(R.string.invalidGroupName));
        } else if (!value.equals(activity.groupInfo.name)) {
            // New name and the unchanged image path, joined by the group info separator
            activity.updateGroupInfo(value + "_:::*:::_" + activity.groupInfo.groupImagePath);
            dialog.dismiss();
        }
    }
}
