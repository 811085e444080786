/*
 * Turns the picker values into an epoch time when confirm is tapped. It closes the schedule
 * dialog, writes year, month, day, hour and minute as zero-padded text, and parses that text back
 * with SimpleDateFormat. It passes the milliseconds to the owner's listener only when the time is
 * after the current clock. Otherwise it shows an error dialog whose OK button uses
 * DismissClickListener.
 */
package app.schedule2;

import android.view.View;
import android.widget.DatePicker;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.customview.CustomTimePicker;

import app.dialog.DialogFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import timber.log.Timber;

/**
 * Click listener for the confirm button.
 */
public class ConfirmClickListener implements View.OnClickListener {
    /**
     * The parent ScheduleDialog.
     */
    public final ScheduleDialog owner;

    /**
     * The CustomTimePicker and DatePicker (in order).
     */
    public final CustomTimePicker timePicker;
    public final DatePicker datePicker;

    /**
     * Sole constructor for instances of the class.
     */
    public ConfirmClickListener(final ScheduleDialog dialog, final DatePicker picker1, final CustomTimePicker picker2) {
        // The constructor takes the date picker first and the time picker second, the reverse of
        // the field declaration order.
        owner = dialog;
        datePicker = picker1;
        timePicker = picker2;
    }
    /**
     * Validate the chosen date and time and pass it to the listener.
     * @param v    The view to process.
     */
    @Override
    public void onClick(final View v) {
        // The schedule dialog is closed before validation, whether or not the time is accepted.
        owner.dialog.dismiss();
        StringBuilder stringBuilder = new StringBuilder();

        /* Build the date-time string from the pickers. */
        int counter = datePicker.getYear();
        stringBuilder.append(counter);
        stringBuilder.append("-");
        // DatePicker months start at 0, so one is added. Values under 10 get a leading zero, so
        // month index 2 becomes 03.
        counter = datePicker.getMonth() + 1;
        if (counter < 10) {
            stringBuilder.append("0");
            stringBuilder.append(counter);
            stringBuilder.append("-");
        } else {
            stringBuilder.append(counter);
            stringBuilder.append("-");
        }
        counter = datePicker.getDayOfMonth();
        if (counter < 10) {
            stringBuilder.append("0");
            stringBuilder.append(counter);
            stringBuilder.append("T");
        } else {
            stringBuilder.append(counter);
            stringBuilder.append("T");
        }
        // Hour and minute are padded the same way, so 9 and 7 become 09:07.
        counter = timePicker.getCurrentHour();
        if (counter < 10) {
            stringBuilder.append("0");
            stringBuilder.append(counter);
            stringBuilder.append(":");
        } else {
            stringBuilder.append(counter);
            stringBuilder.append(":");
        }
        counter = timePicker.getCurrentMinute();
        if (counter < 10) {
            stringBuilder.append("0");
            stringBuilder.append(counter);
            stringBuilder.append("Z");
        } else {
            stringBuilder.append(counter);
            stringBuilder.append("Z");
        }

        final String stringDate = stringBuilder.toString();
        final SimpleDateFormat simpleDateFormat
            = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");
        try {
            final Date date = simpleDateFormat.parse(stringDate);
            Timber.v("Current timemillis: " + date.toString() + "  "
                + date.getTime());
            final long timeMillis = System.currentTimeMillis();
            // Only a strictly later time passes. Picking the current minute parses to its start,
            // which is already past, so it shows the error.
            if ((date.getTime() - timeMillis) > 0) {
                owner.listener.onDateTimeSet(date.getTime());
            } else {
                final String message
                    = owner.context.getString(R.string.
                    future_error_message_time);
                if (owner.context != null) {
                    DialogFactory.createDialog(owner.context)
                        .setMessage(message)
                        .setPositiveButton(R.string.ok_button,
                            new DismissClickListener(owner))
                        .setNegativeButton(android.R.string.no, null)
                        .show();
                }
            }
        } catch (final ParseException e) {
            // On a parse failure, only the stack trace is printed and the listener is not called.
            e.printStackTrace();
        }
    }}
