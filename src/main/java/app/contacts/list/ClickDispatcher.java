package app.contacts.list;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener of the call-option dialog (y1_2): kind 1 is its close button, which dismisses
 * the dialog held as target.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            ((Dialog) target).dismiss();
        }
    }
}
