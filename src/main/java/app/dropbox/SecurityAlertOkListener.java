package app.dropbox;

import android.content.DialogInterface;

/** OK of the Dropbox security alert: only closes it, as linking stays disabled. */
public final class SecurityAlertOkListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
