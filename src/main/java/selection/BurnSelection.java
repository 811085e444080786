package selection;

import android.app.Dialog;

import app.burn.BurnTimeAdapter;

/**
 * The burn-timer dialog's choice listener: the dialog to close, the chat it is for, and the timer
 * values the chosen row's position selects (BurnTimerDialog makes it, the row click reads it).
 */
public final class BurnSelection implements BurnTimeAdapter.OnTimeSelectListener {
    public final Dialog dialog;
    public final String kind;
    public final String[] payload;

    public BurnSelection(Dialog dialog, String target, String[] timerValues) {
        this.dialog = dialog;
        this.kind = target;
        this.payload = timerValues;
    }
}
