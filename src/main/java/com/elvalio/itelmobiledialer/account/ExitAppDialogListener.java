/*
 * Dialog button handler with two shared variants: type 0 only dismisses the dialog, while any
 * other type dismisses it and then ends the app's whole process.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;
import android.os.Process;

import kotlin.jvm.internal.Intrinsics;

public final class ExitAppDialogListener implements DialogInterface.OnClickListener {
    public static final ExitAppDialogListener DISMISS_ONLY;
    public static final ExitAppDialogListener EXIT_APP;
    public final int type;

    static {
        DISMISS_ONLY = new ExitAppDialogListener(0);
        EXIT_APP = new ExitAppDialogListener(1);
    }

    public ExitAppDialogListener(int i) {
        this.type = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                // Killing its own process normally stops execution here; System.exit runs only if
                // that call returns, and the throw treats getting past System.exit as an error.
                Process.killProcess(Process.myPid());
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
    }
}
