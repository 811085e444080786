/*
 * Holds the destination and rate text views of a rate row as public final fields; the constructor
 * stores tvDestination as destinationText and tvRate as rateText.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class RateBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView destinationText;
  @NonNull
  public final TextView rateText;
  
  public RateBindingBase(Object bindingComponent, View root_, int localFieldCount
      , TextView tvDestination
      , TextView tvRate
      ) {
    super(bindingComponent, root_, localFieldCount);
    this.destinationText = tvDestination;
    this.rateText = tvRate;
  }
}
