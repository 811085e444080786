/*
 * Copies a number row's phone number to the system clipboard on long press and confirms it with a
 * short toast, taking the context from the row holder's adapter.
 */
package app.contact;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Long-click listener to copy a phone number to clipboard.
 */
public final class CopyNumberListener implements View.OnLongClickListener {

    public final NumberListAdapter.NumberItemHolder holder;
    public final ContactNumber item;

    public CopyNumberListener(NumberListAdapter.NumberItemHolder holder, ContactNumber item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardManager clipboard = (ClipboardManager)
                holder.getAdapterContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Phone Number", item.number);
        clipboard.setPrimaryClip(clip);

        String text = String.format("%s copied to clipboard", item.number);
        Toast.makeText(holder.getAdapterContext(), text, Toast.LENGTH_SHORT).show();
        // Returning true marks the long click as consumed, so the view does not go on to treat it
        // as a normal click.
        return true;
    }
}
