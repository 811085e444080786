/*
 * Holds the three views of one call log row: a date text, a duration text and a type icon. A
 * subclass maps them from the layout and hands them in; no data is read here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CallLogRowBaseBinding extends ViewDataBinding {

    public final TextView dateText;

    public final TextView durationText;

    public final ImageView logTypeIcon;

    public CallLogRowBaseBinding(Object component, View root, int localFieldCount,
          TextView dateText, TextView durationText, ImageView logTypeIcon) {
        super(component, root, localFieldCount);
        this.dateText = dateText;
        this.durationText = durationText;
        this.logTypeIcon = logTypeIcon;
    }
}
