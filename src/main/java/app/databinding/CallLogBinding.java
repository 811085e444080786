/*
 * Holds the call-log layout's empty-state layout, list and progress bar as public final fields for
 * code that uses the binding through this abstract type. The constructor stores them once, from
 * views a subclass has already mapped from the inflated tree.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("unchecked")
public abstract class CallLogBinding extends ViewDataBinding {
  
  public CallLogBinding(Object bindingComponent, View root_, int localFieldCount
      , LinearLayout emptyCallLogLayout
      , RecyclerView list
      , ProgressBar progressBar
      ) {
    super(bindingComponent, root_, localFieldCount);
    this.emptyCallLogLayout = emptyCallLogLayout;
    this.list = list;
    this.progressBar = progressBar;
  }
  
  @NonNull
  public final LinearLayout emptyCallLogLayout;
  @NonNull
  public final RecyclerView list;
  @NonNull
  public final ProgressBar progressBar;
  
}
