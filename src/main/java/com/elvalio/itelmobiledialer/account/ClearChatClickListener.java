package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.i0_2;

/**
 * "Clear" in the clear-chat question. Kind 2: the group details screen; its history is cleared
 * off the main thread (i0_2 task 6).
 */
public final class ClearChatClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public ClearChatClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        n1_2.runOnCachedPool(new i0_2(target, 6));
        dialog.dismiss();
    }
}
