/*
 * Base binding for a reaction item that keeps the two image views passed in, reactionView and
 * selectedView, as final fields set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ReactionBinding extends ViewDataBinding {
  public final ImageView reactionView;

  public final ImageView selectedView;

  public ReactionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView reactionView, ImageView selectedView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reactionView = reactionView;
    this.selectedView = selectedView;
  }
}
