package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Permission screen: welcome text, explanation and the grant button.
 */
public abstract class ButtonRowBinding extends ViewDataBinding {
    public final MaterialButton grantButton;
    public final TextView messageTextview;
    public final TextView tvWelcome;
    public final LinearLayout view0;

    protected ButtonRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton grantButton,
            TextView messageTextview,
            TextView tvWelcome,
            LinearLayout view0) {
        super(_bindingComponent, _root, _localFieldCount);
        this.grantButton = grantButton;
        this.messageTextview = messageTextview;
        this.tvWelcome = tvWelcome;
        this.view0 = view0;
    }
}
