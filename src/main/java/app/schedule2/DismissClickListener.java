/*
 * Ignores its ScheduleDialog argument and dismisses whichever dialog reports the click.
 */
package app.schedule2;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(ScheduleDialog scheduleDialog) {
    }


    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
