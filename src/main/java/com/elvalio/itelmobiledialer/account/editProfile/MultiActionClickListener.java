/*
 * Dispatches a view click on an integer kind. Kind 0 hides the keyboard and dismisses the text
 * input dialog, kind 1 switches the contact list fragment to its app tab, and any other kind
 * forwards to the call frame activity's click handler.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import android.app.Dialog;
import android.view.View;

import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.util.KeyboardUtil;

import app.contacts.list.ContactListFragment;
import app.dialogs.TextInputDialog;

/** Shared click listener; {@code kind} selects the action. */
public final class MultiActionClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * The type must match kind: TextInputDialog for 0, ContactListFragment for 1,
     * CallFrameGUIActivityAppRTC otherwise.
     */
    public final Object target;
    public MultiActionClickListener(Object target,int kind){
        this.kind=kind;
        this.target=target;
    }
    @Override
    public final void onClick(View view) {
        switch (kind){
            case 0: {
                Dialog dialog = (TextInputDialog) target;
                // The keyboard is hidden through the clicked view before the dialog is dismissed.
                KeyboardUtil.hideKeyBoard(view);
                dialog.dismiss();
                break;
            }
            case 1:
                ((ContactListFragment) target).selectAppTab();
                break;
            default:
                ((CallFrameGUIActivityAppRTC) target).handleFrameClick();
                break;
        }
    }
}
