/*
 * Declares the views of the directory search layout: a search section, a no-contact-found section
 * with an icon, description and hint, and the root layout. A subclass maps the views and passes
 * them to the constructor, which stores each one as a public final field. No data variables are
 * declared, so callers set these views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DirectorySearchBinding extends ViewDataBinding {
  
  public final LinearLayout directorySearchSection;
  
  public final ImageView emptyListIcon;
  
  public final RelativeLayout rootLayout;
  
  public final LinearLayout noContactFoundSection;
  
  public final TextView emptyListDescription;
  
  public final TextView emptyHint;
  
  public DirectorySearchBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout directorySearchSection, ImageView emptyListIcon, RelativeLayout rootLayout, LinearLayout noContactFoundSection, TextView emptyListDescription, TextView emptyHint) {
    super(bindingComponent, root, localFieldCount);
    this.directorySearchSection = directorySearchSection;
    this.emptyListIcon = emptyListIcon;
    this.rootLayout = rootLayout;
    this.noContactFoundSection = noContactFoundSection;
    this.emptyListDescription = emptyListDescription;
    this.emptyHint = emptyHint;
  }
}
