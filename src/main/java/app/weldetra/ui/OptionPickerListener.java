/*
 * Dialog click handler that copies monthNames[which] into the profile form's month field and
 * closes the dialog; the item index is used as is, so item 0 gives monthNames[0].
 */
package app.weldetra.ui;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.bdWeldeTra.ProfileInfoUpdateWithNidActivity;

public final class OptionPickerListener implements DialogInterface.OnClickListener {
    public final ProfileInfoUpdateWithNidActivity activity;

    public OptionPickerListener(ProfileInfoUpdateWithNidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.binding.monthInput.setText(ProfileInfoUpdateWithNidActivity.monthNames[which]);
        dialog.dismiss();
    }
}
