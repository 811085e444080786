/*
 * Long-click handler that copies a fixed phone number to the system clipboard as plain text
 * labelled "Phone Number". It then confirms with a short toast such as "12345 copied to
 * clipboard".
 */
package app.callrecording.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.callog.callLogDetails.UserWiseFullCallLogActivity;

public final class PhoneNumberCopyListener implements View.OnLongClickListener {
    public final String phoneNumber;
    public final UserWiseFullCallLogActivity activity;

    public PhoneNumberCopyListener(UserWiseFullCallLogActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final boolean onLongClick(View v) {
        UserWiseFullCallLogActivity activity = this.activity;
        String phoneNumber = this.phoneNumber;
        ClipboardManager clipService = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Phone Number", phoneNumber);
        clipService.setPrimaryClip(clipData);
        Toast.makeText(activity, String.format("%s copied to clipboard", phoneNumber), Toast.LENGTH_SHORT).show();
        // Returning false leaves the long click unconsumed, so the view's own long-click handling
        // can still run after the copy.
        return false;
    }
}
