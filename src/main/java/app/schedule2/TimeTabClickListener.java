package app.schedule2;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.customview.CustomTimePicker;

/**
 * Click listener for the time TextView.
 */
public class TimeTabClickListener implements View.OnClickListener {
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
     * The 'date' and 'time' TextView instances (in order).
     */
    public final TextView timeTab;
    public final TextView dateTab;

    /**
     * Sole constructor for instances of this class.
     */
    public TimeTabClickListener(final ScheduleDialog dialog, final CustomTimePicker picker1, final DatePicker picker2,
                                final TextView text1, final TextView text2) {
        // Arguments come time first, then date, the reverse of DateTabClickListener. A date-first
        // call would style the wrong tab.
        owner = dialog;
        timePicker = picker1;
        datePicker = picker2;
        timeTab = text1;
        dateTab = text2;
    }
    /**
     * Show the time tab.
     * @param v    The view to process.
     */
    @Override
    public void onClick(final View v) {
        // The date picker is hidden with GONE so that its space goes to the time picker.
        timePicker.setVisibility(View.VISIBLE);
        datePicker.setVisibility(View.GONE);
        timeTab.setBackgroundColor(owner.context.getResources().getColor(R.color.black_transparent_60));
        com.koushikdutta.async.f_2.b(owner.context, R.color.white, timeTab);
        // 0 is a fully transparent colour, which clears the date tab's background.
        dateTab.setBackgroundColor(0);
        com.koushikdutta.async.f_2.b(owner.context, R.color.white_transparent_80, dateTab);
    }
}
