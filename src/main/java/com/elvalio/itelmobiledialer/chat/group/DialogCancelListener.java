/*
 * A shared, stateless cancel listener that only dismisses the cancelled dialog. One INSTANCE can
 * serve any number of dialogs.
 */
package com.elvalio.itelmobiledialer.chat.group;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.dismiss();
    }
}
