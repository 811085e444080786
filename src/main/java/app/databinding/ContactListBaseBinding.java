/*
 * Holds the views of a layout with two lists: a progress bar, a RecyclerView of next levels, one
 * of selected levels and a next action text. LevelSelectBinding maps them from the layout and
 * passes them in; no data is bound here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContactListBaseBinding extends ViewDataBinding {
    public final ProgressBar progress;

    public final RecyclerView rvNextLevels;

    public final RecyclerView rvSelectedLevels;

    public final TextView tvNextAction;

    public ContactListBaseBinding(Object component, View root, int localFieldCount,
          FrameLayout contactHolder, ProgressBar progress, RecyclerView rvNextLevels,
          RecyclerView rvSelectedLevels, TextView tvNextAction) {
        super(component, root, localFieldCount);
        this.progress = progress;
        this.rvNextLevels = rvNextLevels;
        this.rvSelectedLevels = rvSelectedLevels;
        this.tvNextAction = tvNextAction;
    }
}
