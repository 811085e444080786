/*
 * Click handler for the copy button in the number-box popup. It reads the selection bounds of the
 * owner's number view, puts that slice on the system clipboard as plain text, shows a confirmation
 * toast, and then dismisses the popup whatever the outcome.
 */
package dialer.input;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.cybtel.app.R;

/**
 * Copies the selected text of the number box to the clipboard, then closes the popup.
 */
public final class CopyClickListener implements View.OnClickListener {
    public final DialerFragment DialerFragmentowner;
    public final PopupWindow popup;

    public CopyClickListener(DialerFragment DialerFragmentowner, PopupWindow popup) {
        this.DialerFragmentowner = DialerFragmentowner;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {

        DialerFragment DialerFragmentowner = this.DialerFragmentowner;
        PopupWindow popup = this.popup;
        int selS = DialerFragmentowner.numberView.getSelectionStart();
        int selE = DialerFragmentowner.numberView.getSelectionEnd();
        // An empty selection, where start equals end, copies nothing, but the popup still closes.
        if (selE != selS) {
            // min and max order the bounds, so a selection dragged backwards (start 5, end 2)
            // still copies characters 2 to 4.
            String CopiedText = DialerFragmentowner.numberView.getText().toString().substring(Math.min(selS, selE), Math.max(selS, selE));
            try {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) DialerFragmentowner.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", CopiedText);
                clipboard.setPrimaryClip(clip);
                android.widget.Toast.makeText(DialerFragmentowner.requireContext(), R.string.text_copied_to_clipboard, android.widget.Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                // A clipboard or context failure is only printed, and the popup is still dismissed
                // below.
                e.printStackTrace();
            }
        }
        popup.dismiss();
    }
}
