/*
 * Turns a Dexter multi-permission report into a PermissionCallback outcome. A permanent denial is
 * handled first. If the callback implements PermanentDenialListener it is told first, and then a
 * settings dialog that cannot be cancelled appears. Its positive button uses
 * AutoStartSettingsClickListener mode 0, and its negative button uses DialogActionClickListener
 * action 0, which calls onPermissionRejected. Otherwise, if every permission was granted the
 * callback gets onPermissionGranted, and any other mix gets onPermissionRejected.
 */
package app.permissions;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class MultiplePermissionsCheckListener implements MultiplePermissionsListener {
    public final Activity activity;
    public final PermissionCallback callback;
    public final String appName;

    public MultiplePermissionsCheckListener(PermissionCallback callback, Activity activity, String appName) {
        this.callback = callback;
        this.activity = activity;
        this.appName = appName;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        // Checked first, so a report with several grants and one permanent denial never reaches
        // onPermissionGranted.
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            PermissionCallback permissionCallback = callback;
            if (permissionCallback instanceof PermanentDenialListener) {
                ((PermanentDenialListener) permissionCallback).onPermanentlyDenied();
            }
            Activity host = activity;
            String name = appName;
            PermissionCallback rejectCallback = callback;
            AlertDialog.Builder builder = new AlertDialog.Builder(host);
            builder.setTitle(host.getString(StringResources.need_permission));
            // The app name is passed twice to fill two format arguments in settingsExplanation.
            builder.setMessage(host.getString(StringResources.settingsExplanation, name, name));
            // The user must press a button, so the dialog cannot close without either opening
            // settings or reporting a rejection.
            builder.setCancelable(false);
            // Opening settings reports nothing to the callback. Only the cancel button ends in
            // onPermissionRejected.
            builder.setPositiveButton(host.getString(StringResources.go_to_settings_btn), new AutoStartSettingsClickListener(host, 0));
            builder.setNegativeButton(host.getString(StringResources.cancel), new DialogActionClickListener(rejectCallback, 0));
            builder.show();
        } else if (multiplePermissionsReport.areAllPermissionsGranted()) {
            callback.onPermissionGranted();
        } else {
            callback.onPermissionRejected();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // The request goes on without showing the user any rationale.
        permissionToken.continuePermissionRequest();
    }
}
