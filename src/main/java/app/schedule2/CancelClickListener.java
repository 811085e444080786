package app.schedule2;

import android.view.View;

/**
 * Click listener for the cancel button.
 */
public class CancelClickListener implements View.OnClickListener {
    /**
     * The parent ScheduleDialog.
     */
    public final ScheduleDialog owner;

    /**
     * Sole constructor for instances of the class.
     */
    public CancelClickListener(final ScheduleDialog dialog) {
        owner = dialog;
    }
    /**
     * Dismiss the dialog if it is showing.
     * @param v    The view to process.
     */
    @Override
    public void onClick(final View v) {
        // dialog is assigned outside the ScheduleDialog constructor and may be null. A click on an
        // already dismissed dialog does nothing.
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
    }
}
