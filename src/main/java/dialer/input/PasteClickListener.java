/*
 * Paste handler for the number-box popup. It reads the first clipboard item as text and splices it
 * into the owner's number view, either over the current selection or in place of the whole text.
 * It then moves the cursor to the end of the pasted part, dismisses the popup and confirms with a
 * toast.
 */
package dialer.input;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.cybtel.app.R;

/**
 * Pastes the clipboard text into the number box: replaces the whole text if it is all
 * selected, otherwise replaces the current selection. Closes the popup afterwards.
 */
public final class PasteClickListener implements View.OnClickListener {
    public final DialerFragment DialerFragmentowner;
    public final PopupWindow popup;

    public PasteClickListener(DialerFragment DialerFragmentowner, PopupWindow popup) {
        this.DialerFragmentowner = DialerFragmentowner;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {

        DialerFragment DialerFragmentowner = this.DialerFragmentowner;
        PopupWindow popup = this.popup;
        String pasteData = "";
        try {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) DialerFragmentowner.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData abc = clipboard.getPrimaryClip();
            if (abc != null) {
                // Only item 0 of the clip is used. getText returns null for a clip item with no
                // text, and the resulting exception lands in the catch below.
                pasteData = abc.getItemAt(0).getText().toString();
            } else {
                // With no clip on the clipboard the popup just closes, with no toast.
                popup.dismiss();
                return;
            }
            // min and max let a backward selection work like a forward one.
            int selS = Math.min(DialerFragmentowner.numberView.getSelectionStart(), DialerFragmentowner.numberView.getSelectionEnd());
            int selE = Math.max(DialerFragmentowner.numberView.getSelectionStart(), DialerFragmentowner.numberView.getSelectionEnd());
            int len = DialerFragmentowner.numberView.getText().length();
            // A selection covering the whole text, which includes an empty box where 0 - 0 equals
            // length 0, replaces the text outright and puts the cursor at the end.
            if (selE - selS == len) {
                    DialerFragmentowner.numberView.setText(pasteData);
                    DialerFragmentowner.numberView.setSelection(DialerFragmentowner.numberView.getText().length());
            } else {
                // Otherwise the text is rebuilt as prefix + paste + suffix. For example, "12345"
                // with selection 1 to 3 and pasted "9" becomes "1945" with the cursor at 2. With
                // no selection, start equals end and the paste is simply inserted at the cursor.
                CharSequence inputString = DialerFragmentowner.numberView.getText().subSequence(0, len);
                StringBuilder result = new StringBuilder("");
                result.append(inputString, 0, selS)
                        .append(pasteData)
                        .append(inputString, selE, len);
                DialerFragmentowner.numberView.setText(result);
                DialerFragmentowner.numberView.setSelection(selS + pasteData.length());
            }

        } catch (Exception e) {
            // Any failure, including a null clip text or a bad selection index, prints the trace
            // and closes the popup.
            e.printStackTrace();
            popup.dismiss();
            return;
        }
        // The pasted toast runs only when no failure was caught.
        popup.dismiss();
        Toast.makeText(DialerFragmentowner.requireContext().getApplicationContext(), R.string.text_pasted, Toast.LENGTH_SHORT).show();
    }
}
