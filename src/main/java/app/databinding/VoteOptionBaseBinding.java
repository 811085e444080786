/*
 * Holds an option row's icon, label text and progress bar. VoteOptionBinding maps them from the
 * layout and passes them in through the constructor; no data is bound here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VoteOptionBaseBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView label;
    public final ProgressBar progress;

    public VoteOptionBaseBinding(Object component, View root, int localFieldCount,
          ImageView icon, TextView label, ProgressBar progress, ImageView undo) {
        super(component, root, localFieldCount);
        this.icon = icon;
        this.label = label;
        this.progress = progress;
    }
}
