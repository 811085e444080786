package app.schedule;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.callbacks.DateListener;
import timber.log.Timber;

public final class ScheduleConfirmListener implements View.OnClickListener {
    public final TextView dateView;
    public final TextView timeView;
    public final DateListener callback;
    public final CheckBox timestampCheckBox;
    public final Dialog dialog;


    public ScheduleConfirmListener(TextView dateView, TextView timeView, DateListener callback, CheckBox timestampCheckBox, Dialog dialog) {
        this.dateView = dateView;
        this.timeView = timeView;
        this.callback = callback;
        this.timestampCheckBox = timestampCheckBox;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The dialog closes once the callback has the date. If the time view still shows
        // placeholder text, parsing throws, the error is logged and the dialog stays open, so the
        // user can still set the time.
        try {
            final String dateTimeString = dateView.getText().toString() + " " + timeView.getText().toString();
            Timber.i(dateTimeString);
            // The pattern must match what the two listeners write: "dd/MM/yyyy" from the date
            // listener and "hh:mm a" from the time listener, joined by one space.
            final java.util.Date dateTime = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault()).parse(dateTimeString);
            callback.onDateSelected(dateTime, timestampCheckBox.isChecked());
            dialog.dismiss();
        } catch (Exception e) {
            Timber.e(e, "error");
        }
    }
}
