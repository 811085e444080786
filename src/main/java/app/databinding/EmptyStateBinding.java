/*
 * Declares the two views of an empty-state layout, an icon and a text, which the constructor
 * stores as public final fields; a subclass supplies the views, and there are no variables to
 * bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBinding extends ViewDataBinding {
  
  public final ImageView emptyIcon;
  
  public final TextView emptyText;
  
  public EmptyStateBinding(Object bindingComponent, View root, int localFieldCount, ImageView emptyIcon, TextView emptyText) {
    super(bindingComponent, root, localFieldCount);
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
  }
}
