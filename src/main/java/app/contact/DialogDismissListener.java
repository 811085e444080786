/*
 * On dismissal, however the dialog closed, passes the stored value to MuteManager.postMuteChange.
 */
package app.contact;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final MuteManager owner;
    public final String value;

    public DialogDismissListener(MuteManager muteManager, String str) {
        this.owner = muteManager;
        this.value = str;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.owner.postMuteChange(this.value);
    }
}
