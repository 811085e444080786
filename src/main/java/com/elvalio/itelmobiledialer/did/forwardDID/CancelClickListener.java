package com.elvalio.itelmobiledialer.did.forwardDID;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import timber.log.Timber;

/**
 * Two dialog buttons. kind 0: "Cancel" of DidForwardingFragment's enable-forwarding dialog, which
 * leaves forwarding off (the switch goes back). kind 1: "Allow" of the prompt for the extra
 * permissions MIUI devices need, which opens MIUI's permission editor for this app (or the app's
 * settings where that editor is missing).
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public CancelClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            DidForwardingFragment fragment = (DidForwardingFragment) target;
            if (fragment.callForwardingSwitch != null) {
                fragment.callForwardingSwitch.setChecked(false);
            }
            dialog.dismiss();
            return;
        }
        Context context = (Context) target;
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Timber.w(e, "MIUI permission editor not found");
            Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(settings);
        }
        dialog.dismiss();
    }
}
