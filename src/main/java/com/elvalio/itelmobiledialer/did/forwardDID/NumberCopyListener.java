/*
 * Copies a list row's displayed DID number to the clipboard on a long press and confirms with a
 * toast naming the copied text.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class NumberCopyListener implements View.OnLongClickListener {
    public final ForwardDidNumbersFragment.DidListAdapter adapter;
    public final ForwardDidNumbersFragment.DidViewHolder holder;

    public NumberCopyListener(ForwardDidNumbersFragment.DidListAdapter adapter, ForwardDidNumbersFragment.DidViewHolder didViewHolder) {
        this.adapter = adapter;
        this.holder = didViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        ForwardDidNumbersFragment.DidListAdapter adapter = this.adapter;
        ForwardDidNumbersFragment.DidViewHolder holder = this.holder;
        ClipboardManager clipboard = (ClipboardManager) adapter.fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text from the holder at press time, so a recycled row copies the number it
        // shows now, including the "+" prefix the adapter added.
        ClipData clip = ClipData.newPlainText("number", holder.numberView.getText().toString());
        Toast.makeText(adapter.fragment.getActivity(), holder.numberView.getText().toString() + " copied", Toast.LENGTH_LONG).show();
        clipboard.setPrimaryClip(clip);
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }
}
