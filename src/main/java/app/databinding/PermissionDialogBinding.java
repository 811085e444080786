/*
 * Abstract data-binding base that keeps the dialog's button, icon, message and title views as
 * final fields. The rtlContainer argument is accepted but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * A permission dialog containing icon with info, action button, title and message.
 */
public abstract class PermissionDialogBinding extends ViewDataBinding {
    
    
    public final MaterialButton button;
    public final ImageView icon;
    public final TextView messageText;
    public final TextView titleText;

    /**
     * The argument order is button, icon, container, message, title, and PermissionScreenBinding
     * relies on that order when it passes its mapped slots.
     */
    public PermissionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton button,
            ImageView icon,
            RelativeLayout rtlContainer,
            TextView messageText,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.icon = icon;

        this.messageText = messageText;
        this.titleText = titleText;
    }
}
