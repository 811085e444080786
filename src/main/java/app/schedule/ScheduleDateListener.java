/*
 * Date picker callback for the schedule dialog: it writes the chosen day into the date view in
 * day/month/year form and, if no time has been chosen yet, opens the time picker next.
 */
package app.schedule;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cybtel.app.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

import timber.log.Timber;

public final class ScheduleDateListener implements DatePickerDialog.OnDateSetListener {
    public final TextView dateView;
    public final TextView timeView;
    public final AppCompatActivity activity;
    public final TimePickerDialog.OnTimeSetListener timeListener;


    public ScheduleDateListener(TextView dateView, TextView timeView, AppCompatActivity activity, TimePickerDialog.OnTimeSetListener timeListener) {
        this.dateView = dateView;
        this.timeView = timeView;
        this.activity = activity;
        this.timeListener = timeListener;
    }

    @Override
    public final void onDateSet(DatePickerDialog view, int selectedYear, int selectedMonth, int selectedDay) {
        // The picker's month is zero-based, so month 2 here becomes 3 for the yyyy-MM-dd parse.
        int month = selectedMonth + 1;
        try {
            String dateString = selectedYear + "-" + month + "-" + selectedDay;
            java.util.Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateString);
            // Reformatting pads and reorders the fields, so month 3 and day 7 read as "-3-7"
            // become "07/03/" followed by the year, the form that ScheduleConfirmListener parses.
            String formatted = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(parsed);
            dateView.setText(formatted);
            // The time picker opens only while the time view still shows not_set_yet; once a time
            // is set, changing the date leaves the time alone.
            if (timeView.getText().toString().equals(activity.getResources().getString(R.string.not_set_yet))) {
                SchedulePickers.showTimePicker(activity, timeListener);
            }
        } catch (Exception e) {
            Timber.e(e, "error");
        }
    }

}
