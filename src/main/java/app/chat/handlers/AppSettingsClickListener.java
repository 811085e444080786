/*
 * Dialog button handler that opens the system app-details settings page for the package of the
 * fragment's activity, then closes the dialog.
 */
package app.chat.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final LocationFragment fragment;

    public AppSettingsClickListener(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The fragment must still be attached, since a null activity throws before any screen
        // opens.
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.getActivity().getPackageName(), null)
        );
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
        dialog.dismiss();
    }
}
