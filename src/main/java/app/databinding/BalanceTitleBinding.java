/*
 * Base binding for a layout with a content container and a title text; the constructor stores only
 * the container, so the title view passed in is not kept as a field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BalanceTitleBinding extends ViewDataBinding {
  public final LinearLayout contentContainer;

  public BalanceTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentContainer, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
  }
}
