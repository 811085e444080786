/*
 * Opens the send-in-future dialog and the date and time pickers it uses. showScheduleDialog wires
 * one time listener and one date listener to the dialog's views, shows the date picker at once,
 * and leaves confirm and cancel to their own click listeners. The chosen date goes into the date
 * view, and the date listener then calls showTimePicker while the time is unset. Confirm parses
 * both views and hands the result to the DateListener.
 */
package app.schedule;

import android.app.Dialog;
import android.os.Build;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.DashboardNavigationClickListener;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.util.Calendar;

import app.callbacks.DateListener;
import app.chatui.ActionClickListener;
import app.chatui.TaggedClickListener;

public class SchedulePickers {
    public static void showDatePicker(AppCompatActivity activity, DatePickerDialog.OnDateSetListener listener) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dpd = new DatePickerDialog();
        // The preselected year, month and day come from today in the default zone and are set on a
        // calendar in the picker's own time zone.
        Calendar calendar2 = Calendar.getInstance(dpd.getTimeZone());
        calendar2.set(Calendar.YEAR, year);
        calendar2.set(Calendar.MONTH, month);
        calendar2.set(Calendar.DAY_OF_MONTH, day);
        dpd.initialize(listener, calendar2);
        // The minimum is the current moment, so days before today cannot be picked.
        dpd.setMinDate(calendar);
        dpd.show(activity.getSupportFragmentManager(), "Datepickerdialog");
    }


    public static void showScheduleDialog(AppCompatActivity activity, DateListener callback) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setTitle(R.string.send_in_future);
        dialog.setContentView(R.layout.date_picker_dialog);

        final TextView dateView = dialog.findViewById(R.id.date);
        final TextView timeView = dialog.findViewById(com.facebook.R.id.time);
        final CheckBox timestampCheckBox = dialog.findViewById(R.id.is_sending_timestamp_checkbox);

        final ScheduleTimeListener onTimeSetListener = new ScheduleTimeListener(timeView);
        final ScheduleDateListener onDateSetListener = new ScheduleDateListener(dateView, timeView, activity, onTimeSetListener);

        final ActionClickListener changeDateClickListener = new ActionClickListener(activity, onDateSetListener, 1);
        final TaggedClickListener changeTimeClickListener = new TaggedClickListener(activity, onTimeSetListener, 1);

        dialog.findViewById(R.id.change_date).setOnClickListener(changeDateClickListener);
        dialog.findViewById(R.id.change_time).setOnClickListener(changeTimeClickListener);
        // The date picker is shown as soon as the dialog is built, so choosing a date is the first
        // step; its listener then fills dateView.
        showDatePicker(activity, onDateSetListener);

        dialog.findViewById(R.id.confirm).setOnClickListener(new ScheduleConfirmListener(dateView, timeView, callback, timestampCheckBox, dialog));
        dialog.findViewById(R.id.cancel).setOnClickListener(new DashboardNavigationClickListener(dialog, 2));

        dialog.show();
    }

    /**
     * The picker starts at the current hour and minute, in 12-hour mode, with minutes enabled and
     * seconds disabled; initialize picks the layout version by platform level.
     */
    public static void showTimePicker(AppCompatActivity activity, TimePickerDialog.OnTimeSetListener listener) {
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY gives 0 to 23, the 24-hour value that initialize takes even though the
        // picker is in 12-hour mode.
        int defaultHour = calendar.get(Calendar.HOUR_OF_DAY);
        int defaultMinute = calendar.get(Calendar.MINUTE);
        TimePickerDialog tpd = new TimePickerDialog();
        tpd.initialize(listener, defaultHour, defaultMinute, 0, false);
        tpd.show(activity.getSupportFragmentManager(), "Datepickerdialog");
    }


}
