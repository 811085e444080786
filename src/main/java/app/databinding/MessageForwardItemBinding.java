package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;

/**
 * Selected forward target: avatar and name, with a click area.
 */
public abstract class MessageForwardItemBinding extends ViewDataBinding {
    public final View clickArea;
    public final LinearLayout itemLayout;
    public final RoundedImageView ivAvatar;
    public final TextView tvName;

    protected MessageForwardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View clickArea,
            LinearLayout itemLayout,
            RoundedImageView ivAvatar,
            TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clickArea = clickArea;
        this.itemLayout = itemLayout;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
    }
}
