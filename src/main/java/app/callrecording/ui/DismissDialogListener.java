/*
 * Dialog button handler that always closes the dialog; kind 1 also clears MessageSelection first.
 * Three shared instances cover kinds 0, 1 and 2, so callers can reuse one listener instead of
 * creating one per dialog. Kinds 0 and 2, and any kind above 2, only dismiss.
 */
package app.callrecording.ui;

import android.content.DialogInterface;

import androidx.recyclerview.widget.DiffUtil;

import app.chat2.MessageSelection;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                DiffUtil.ItemCallback<CallRecord> diffCallback = CallRecordingAdapter.DIFF_CALLBACK;
                dialog.dismiss();
                break;
            }
            case 1: {
                MessageSelection.clearSelection();
                dialog.dismiss();
                break;
            }
            default: {
                dialog.dismiss();
                break;
            }
        }

    }

    public static final DismissDialogListener DIFF_CALLBACK_DISMISS = new DismissDialogListener(0);
    public static final DismissDialogListener CLEAR_SELECTION_DISMISS = new DismissDialogListener(1);
    public static final DismissDialogListener DISMISS_ONLY = new DismissDialogListener(2);
}
