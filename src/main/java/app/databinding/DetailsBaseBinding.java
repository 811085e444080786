/*
 * Abstract holder for a details row. The constructor passes the binding component, root and field
 * count to ViewDataBinding, then stores the title, icon, subtitle and value views in public final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DetailsBaseBinding extends ViewDataBinding {

    public DetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvTitle, ImageView ivIcon, TextView tvSubtitle, TextView tvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.ivIcon = ivIcon;
        this.tvSubtitle = tvSubtitle;
        this.tvValue = tvValue;
    }

    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvValue;
}
