package listener;

import android.app.Activity;
import android.view.View;

import com.elvalio.itelmobiledialer.util.CallHelper;

import app.shortcuts.CallShortcut;
import app.shortcuts.ShortcutAdapter;

/**
 * Click on a dashboard shortcut row (bound by g2_2 with kind 1): the shortcut's number is called,
 * as the contact shortcuts' rows do.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final Object item;
    public final int kind;

    public ActionClickListener(Object target, Object item, int kind) {
        this.target = target;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            ShortcutAdapter adapter = (ShortcutAdapter) target;
            // The adapter's context is the activity that inflated the rows.
            CallHelper.callNumber((Activity) adapter.context, ((CallShortcut) item).number);
        }
    }
}
