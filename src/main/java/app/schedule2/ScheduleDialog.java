package app.schedule2;

import android.app.Dialog;
import android.content.Context;

/**
 * Holds the state of the date and time scheduling dialog.
 */
public class ScheduleDialog {
    /**
     * The context the dialog is shown in.
     */
    public Context context;

    /**
     * The dialog proper.
     */
    public Dialog dialog;

    /**
     * The date/time handler.
     */
    public OnDateTimeSetListener listener;

    /**
     * Sole constructor for instances of this class.
     */
    public ScheduleDialog(final Context context,
                          final OnDateTimeSetListener listener) {
        // dialog is left null here and must be assigned before ConfirmClickListener fires, since
        // that listener dismisses it without a null check.
        this.context = context;
        this.listener = listener;
    }
}
