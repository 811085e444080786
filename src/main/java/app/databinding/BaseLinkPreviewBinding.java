/*
 * Abstract base for a link-preview container binding that holds no views itself and only forwards
 * its arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLinkPreviewBinding extends ViewDataBinding {
  public BaseLinkPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
