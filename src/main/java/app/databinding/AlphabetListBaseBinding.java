/*
 * Holds direct references to the views of an alphabet-indexed list screen: a side
 * AlphabetIndexView, a title text, a nested DirectorySearchBinding for the search section, a
 * progress bar and a RecyclerView. Subclasses map these views from the inflated layout and pass
 * them to the constructor. The class binds no data itself.
 */
package app.databinding;

import al.jamil.suvo.alphabetindex.AlphabetIndexView;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AlphabetListBaseBinding extends ViewDataBinding {

    public final AlphabetIndexView alphabetIndex;

    public final DirectorySearchBinding contactList;

    public final ProgressBar progress;

    public final RecyclerView recyclerList;

    public final TextView titleText;

    public AlphabetListBaseBinding(Object component, View root, int localFieldCount,
          AlphabetIndexView alphabetIndex, TextView titleText, DirectorySearchBinding contactList,
          ProgressBar progress, RecyclerView recyclerList) {
        super(component, root, localFieldCount);
        this.alphabetIndex = alphabetIndex;
        this.titleText = titleText;
        this.contactList = contactList;
        this.progress = progress;
        this.recyclerList = recyclerList;
    }
}
