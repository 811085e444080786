/*
 * Abstract binding that keeps a layout's RecyclerView and content LinearLayout as final public
 * fields. Its constructor forwards the binding component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ListBase extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final LinearLayout contentLayout;

  public ListBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RecyclerView recyclerView, LinearLayout contentLayout,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
  }
}
