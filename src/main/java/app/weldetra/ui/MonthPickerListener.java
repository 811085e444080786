/*
 * Dialog click handler that writes the selected entry of ProfileInfoUpdateWithNidActivity.titles
 * into the title field and closes the dialog; which indexes the array directly, e.g. 0 picks
 * titles[0].
 */
package app.weldetra.ui;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.bdWeldeTra.ProfileInfoUpdateWithNidActivity;

public final class MonthPickerListener implements DialogInterface.OnClickListener {
    public final ProfileInfoUpdateWithNidActivity activity;

    public MonthPickerListener(ProfileInfoUpdateWithNidActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.binding.titleInput.setText(ProfileInfoUpdateWithNidActivity.titles[which]);
        dialog.dismiss();
    }
}
