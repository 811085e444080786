/*
 * Dialog button handler shared by two screens and chosen by actionType. With 0, the target is a
 * ChatSettingsActivity: two loaders are queued on a cached pool, a success toast is shown, chat
 * updates are signalled and the dialog is dismissed. Any other value treats the target as a
 * StartupPermissionsActivity and finishes it.
 */
package com.elvalio.itelmobiledialer.account;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import chat.ChatUpdates;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.permissions.StartupPermissionsActivity;
import com.elvalio.itelmobiledialer.util.ToastUtil;

public final class ChatSettingsOrPermissionsClickListener implements DialogInterface.OnClickListener {
    public final int actionType;
    public final Object target;

    public ChatSettingsOrPermissionsClickListener(AppCompatActivity target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (actionType) {
            case 0:
                // The cast throws ClassCastException if the target given with type 0 is not a
                // ChatSettingsActivity.
                Activity settingsActivity = (ChatSettingsActivity) this.target;
                androidx.camera.camera2.internal.n1_2.runOnCachedPool(MessageNumbersLoader.INSTANCE);
                androidx.camera.camera2.internal.n1_2.runOnCachedPool(GroupIdsLoader.INSTANCE);
                ToastUtil.show(settingsActivity.getString(R.string.successful));
                ChatUpdates.notifyChanged();
                dialog.dismiss();
                break;
            default:
                // Every actionType other than 0 lands here, so the target must be a
                // StartupPermissionsActivity; this branch does not dismiss the dialog itself.
                Activity permissionsActivity = (StartupPermissionsActivity) this.target;
                permissionsActivity.finish();
                break;
        }
    }
}
