/*
 * Abstract data-binding base holding an icon image and its title text, both set once from the
 * constructor arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {
    
    public final ImageView icon;
    public final TextView title;
    public IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon,
            TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }
}
