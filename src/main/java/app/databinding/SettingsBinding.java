/*
 * Abstract data-binding base for a settings screen with two switches, an icon and a toolbar inside
 * a container. The constructor also takes the app bar but keeps only the container, both switches,
 * the icon and the toolbar.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SettingsBinding extends ViewDataBinding {
    
    public final LinearLayout container;
    public final SwitchMaterial firstSwitch;
    public final ImageView iconView;

    public final SwitchMaterial secondSwitch;
    public final Toolbar toolbar;
    /**
     * The argument order puts secondSwitch before iconView, which differs from the field order.
     */
    public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar,
            LinearLayout container,
            SwitchMaterial firstSwitch,
            SwitchMaterial secondSwitch,
            ImageView iconView,
            Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.iconView = iconView;
        this.toolbar = toolbar;
    }
}
