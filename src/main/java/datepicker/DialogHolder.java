package datepicker;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * A date picker dialog that opens on the given calendar's date and reports the pick to a
 * DateSetListener. Used for the date of birth, so dates after today cannot be picked.
 */
public final class DialogHolder {
    public final DatePickerDialog dialog;

    public DialogHolder(Context context, DateSetListener listener, Calendar calendar) {
        Calendar start = calendar == null ? Calendar.getInstance() : calendar;
        dialog = new DatePickerDialog(context,
                (view, year, month, dayOfMonth) -> listener.onDateSet(year, month, dayOfMonth),
                start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    }

    public void show() {
        dialog.show();
    }
}
