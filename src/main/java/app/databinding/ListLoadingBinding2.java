/*
 * Declares the views of a list screen with a loading state: a progress bar, a RecyclerView and the
 * binding of an included directory search section, stored as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListLoadingBinding2 extends ViewDataBinding {

  /**
   * Holds the included section's binding rather than its root view, so that section's views are
   * reached through its typed fields.
   */
  public final DirectorySearchBinding searchSection;

  public final ProgressBar loadingProgress;

  public final RecyclerView recyclerList;

  public ListLoadingBinding2(Object bindingComponent, View root, int localFieldCount, TextView textView, DirectorySearchBinding searchSection, ProgressBar loadingProgress, RecyclerView recyclerList) {
    super(bindingComponent, root, localFieldCount);
    this.searchSection = searchSection;
    this.loadingProgress = loadingProgress;
    this.recyclerList = recyclerList;
  }
}
