/*
 * Declares the three views of a list item row, an icon, a text and an action icon; the constructor
 * stores them as public final fields, a subclass supplies them, and no variables are bound.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {
  
  public final ImageView itemIcon;
  
  public final TextView itemText;
  
  public final ImageView itemAction;
  
  public ListItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView itemIcon, TextView itemText, ImageView itemAction) {
    super(bindingComponent, root, localFieldCount);
    this.itemIcon = itemIcon;
    this.itemText = itemText;
    this.itemAction = itemAction;
  }
}
