package app.schedule2;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.customview.CustomTimePicker;

/**
 * Click listener for the date tab.
 */
public class DateTabClickListener implements View.OnClickListener {
    /**
     * The parent ScheduleDialog.
     */
    public final ScheduleDialog owner;

    /**
     * The DatePicker and CustomTimePicker (in order).
     */
    public final DatePicker datePicker;
    public final CustomTimePicker timePicker;

    /**
     * The 'date' and 'time' TextView instances (in order).
     */
    public final TextView dateTab;
    public final TextView timeTab;

    /**
     * Sole constructor for instances of this class.
     */
    public DateTabClickListener(final ScheduleDialog dialog, final DatePicker picker1, final CustomTimePicker picker2,
                                final TextView text1, final TextView text2) {
        // Arguments come date first, then time. TimeTabClickListener takes the same views in
        // time-first order, so swapping them styles the wrong tab.
        owner = dialog;
        datePicker = picker1;
        timePicker = picker2;
        dateTab = text1;
        timeTab = text2;
    }    /**
     * Show the date tab.
     * @param v    The view to process.
     */
    @Override
    public void onClick(final View v) {
        // Exactly one picker is visible after a click. GONE also frees the hidden picker's space.
        datePicker.setVisibility(View.VISIBLE);
        timePicker.setVisibility(View.GONE);
        // 0 is a fully transparent colour, which clears the date tab's background.
        dateTab.setBackgroundColor(0);
        com.koushikdutta.async.f_2.b(owner.context, R.color.white_transparent_80, dateTab);
        timeTab.setBackgroundColor(owner.context.getResources().getColor(R.color.black_transparent_60));
        com.koushikdutta.async.f_2.b(owner.context, R.color.white, timeTab);
    }
}
