/*
 * Shared handlers for dialog buttons, told apart only by the int type set at construction; every
 * variant ends by dismissing the clicked dialog, and the button index is never read.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import app.packages.PurchasesFragment;
import app.subscription.PackageInfo;

import java.util.ArrayList;

public final class DialogDismissListener3 implements DialogInterface.OnClickListener {
    public static final DialogDismissListener3 DEFAULT_DISMISS;
    public static final DialogDismissListener3 GROUP_DETAILS_DISMISS;
    public static final DialogDismissListener3 PURCHASES_DISMISS;
    public final int type;

    static {
        // One shared instance per type is enough because type is the only state, so any dialog can
        // reuse these.
        DEFAULT_DISMISS = new DialogDismissListener3(0);
        GROUP_DETAILS_DISMISS = new DialogDismissListener3(1);
        PURCHASES_DISMISS = new DialogDismissListener3(2);
    }

    public DialogDismissListener3(int i) {
        this.type = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Any type other than 0 or 1 takes the default branch, so type 2 and every larger value
        // act the same.
        switch (this.type) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                // The Kotlin check throws on a null dialog before dismiss is reached; case 0 would
                // fail on the dismiss call instead.
                Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
                dialogInterface.dismiss();
                return;
            default:
                ArrayList<PackageInfo> arrayList = PurchasesFragment.packages;
                dialogInterface.dismiss();
                return;
        }
    }
}
