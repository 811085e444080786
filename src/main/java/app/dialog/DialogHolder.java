package app.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import datepicker.OnDateSetListener;

import java.util.Calendar;

/**
 * A date dialog that opens on the calendar's date and hands the picked date to the listener.
 */
public class DialogHolder {
    public final DatePickerDialog dialog;

    public DialogHolder(Context context, final OnDateSetListener listener, Calendar calendar) {
        dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                listener.onDateSet(year, month, dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // A birth date lies in the past.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
