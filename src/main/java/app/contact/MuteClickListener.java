/*
 * On click, opens MuteManager's mute dialog for the activity and key given at construction;
 * ContactDetailsUpdater attaches it to the notification switch with the contact number as key.
 */
package app.contact;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

public final class MuteClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String key;
    public final MuteManager owner;

    public MuteClickListener(MuteManager muteManager, Activity activity, String str, SwitchCompat switchCompat) {
        this.owner = muteManager;
        this.activity = activity;
        this.key = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.showMuteDialog(this.activity, this.key);
    }
}
