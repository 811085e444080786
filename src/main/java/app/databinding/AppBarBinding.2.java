package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Base for the included app bar. Only appBar is stored; the toolbar argument is accepted but not
 * kept.
 */
@SuppressWarnings("unchecked")
public abstract class AppBarBinding extends ViewDataBinding {
  
  public AppBarBinding(Object bindingComponent, View root_, int localFieldCount
      , AppBarLayout appBar
      , Toolbar toolbar
      ) {
    super(bindingComponent, root_, localFieldCount);
    this.appBar = appBar;
  }
  
  @NonNull
  public final AppBarLayout appBar;
}
