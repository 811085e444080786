/*
 * Holds references to the views of a chooser screen: a ChipGroup inside a MaxHeightScrollView, a
 * floating action button, two add rows, a RecyclerView of selected entries and a text for the
 * chosen contact. ChatGroupBinding maps these views from the layout and passes them in; this class
 * binds nothing itself.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bskim.maxheightscrollview.widgets.MaxHeightScrollView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ChatGroupBaseBinding extends ViewDataBinding {
    public final ChipGroup chipGroup;

    public final MaxHeightScrollView chipScroll;

    public final FloatingActionButton fab;

    public final LinearLayout newBroadcastAdd;

    public final LinearLayout newGroupAdd;

    public final RecyclerView selectedList;

    public final TextView tvChosenContact;

    /**
     * Arguments arrive in the order ChatGroupBinding casts them from its mapped slots, which
     * differs from the order of the fields below.
     */
    public ChatGroupBaseBinding(Object component, View root, int localFieldCount,
          ChipGroup chipGroup, MaxHeightScrollView chipScroll, FrameLayout contactListFrame,
          FloatingActionButton fab, LinearLayout newBroadcastAdd, LinearLayout newGroupAdd,
          RecyclerView selectedList, TextView tvChosenContact) {
        super(component, root, localFieldCount);
        this.chipGroup = chipGroup;
        this.chipScroll = chipScroll;
        this.fab = fab;
        this.newBroadcastAdd = newBroadcastAdd;
        this.newGroupAdd = newGroupAdd;
        this.selectedList = selectedList;
        this.tvChosenContact = tvChosenContact;
    }
}
