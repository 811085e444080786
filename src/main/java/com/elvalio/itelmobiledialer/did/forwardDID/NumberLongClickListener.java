/*
 * Long-pressing copies the fragment's didNumber to the clipboard as plain text labelled number and
 * shows a toast naming it.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

public final class NumberLongClickListener implements View.OnLongClickListener
{
    public final DidForwardingFragment fragment;

    @Override
    public final boolean onLongClick(View view)
    {
        DidForwardingFragment fragment = this.fragment;
        ClipboardManager clipboardManager = (ClipboardManager) fragment.getActivity().getSystemService("clipboard");
        ClipData data = ClipData.newPlainText("number", fragment.didNumber);
        Toast.makeText(fragment.getActivity(), fragment.didNumber + " copied", Toast.LENGTH_LONG).show();
        clipboardManager.setPrimaryClip(data);
        // Returning true consumes the long press, so no click fires after it.
        return true;
    }

    public NumberLongClickListener(DidForwardingFragment fragment) {
        this.fragment = fragment;
    }
}
