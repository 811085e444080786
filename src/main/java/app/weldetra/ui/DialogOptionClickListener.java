/*
 * Dialog click handler whose behaviour is chosen by kind: 0 writes a year into the profile form,
 * and any other value opens this app's system settings page. owner must be the activity type that
 * its case casts to, or the cast throws.
 */
package app.weldetra.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.elvalio.itelmobiledialer.bdWeldeTra.ProfileInfoUpdateWithNidActivity;
import com.elvalio.itelmobiledialer.ims.LocationSendActivity;

public final class DialogOptionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;

    public DialogOptionClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.owner = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int option) {
        switch (kind) {
            // The chosen item index is offset by 1900, e.g. option 95 sets the year field to 1995.
            case 0:
                ((ProfileInfoUpdateWithNidActivity) owner).binding.yearInput.setText(String.valueOf(option + 1900));
                dialog.dismiss();
                break;
            default:
                LocationSendActivity activity = ((LocationSendActivity) owner);
                // A package URI naming this app selects its details page.
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                Intent intent = new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                dialog.dismiss();
                break;
        }
    }

}
