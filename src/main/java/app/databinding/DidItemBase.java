/*
 * Abstract binding that holds a DID list item's two text views, its radio button and its root
 * LinearLayout as final public fields. Each field is assigned unchanged from its constructor
 * argument.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DidItemBase extends ViewDataBinding {
  public final TextView didItemName;

  public final TextView didItemNumber;

  public final RadioButton radioButton;

  public final LinearLayout root;

  public DidItemBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView didItemName, TextView didItemNumber, RadioButton radioButton, LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.didItemName = didItemName;
    this.didItemNumber = didItemNumber;
    this.radioButton = radioButton;
    this.root = root;
  }
}
