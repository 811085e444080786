/*
 * Abstract binding that holds a RelativeLayout root and two text views, a title and a message, as
 * final public fields. Each is assigned unchanged from its constructor argument.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleRowBase extends ViewDataBinding {
  public final RelativeLayout root;

  public final TextView titleLabel;

  public final TextView messageLabel;

  public SimpleRowBase(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout root, TextView titleLabel, TextView messageLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.titleLabel = titleLabel;
    this.messageLabel = messageLabel;
  }
}
