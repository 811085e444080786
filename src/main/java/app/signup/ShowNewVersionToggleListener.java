/*
 * Stores the inverse of the toggle in the "shownewversion" preference, so checking it saves false
 * and unchecking it saves true. It holds no state, so one INSTANCE is shared.
 */
package app.signup;

import android.widget.CompoundButton;

import app.account2.PrefsStore;

public final class ShowNewVersionToggleListener implements CompoundButton.OnCheckedChangeListener {
    public static final ShowNewVersionToggleListener INSTANCE = new ShowNewVersionToggleListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        PrefsStore.putBoolean2("shownewversion", !z);
    }
}
