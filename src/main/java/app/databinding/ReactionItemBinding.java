package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Reaction count row: the reaction icon and its count.
 */
public abstract class ReactionItemBinding extends ViewDataBinding {
    public final TextView countText;
    public final ImageView iconImage;

    protected ReactionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView countText,
            ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
        this.iconImage = iconImage;
    }
}
