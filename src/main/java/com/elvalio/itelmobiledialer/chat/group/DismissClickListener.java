/*
 * A stateless button handler that only dismisses its dialog, whatever button index it gets.
 * MemberClickListener uses the shared INSTANCE for its "No" button.
 */
package com.elvalio.itelmobiledialer.chat.group;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
