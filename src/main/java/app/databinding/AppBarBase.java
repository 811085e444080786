/*
 * Abstract view binding that keeps a layout's AppBarLayout in a final public field. Subclasses
 * pass the binding component, root and local field count straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBase extends ViewDataBinding {
  public final AppBarLayout appBar;

  public AppBarBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
  }
}
