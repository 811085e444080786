/*
 * Abstract data-binding base for a call-permission prompt. It holds one ImageView and two
 * MaterialButtons as final public fields, which a concrete binding fills once from its mapped view
 * array and cannot reassign.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class BaseCallPermissionBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton allowPermission;
    @NonNull
    public final ImageView callIcon;
    @NonNull
    public final MaterialButton cancelCall;

    /**
     * Each view argument is stored in its same-named field, and _localFieldCount goes to
     * ViewDataBinding, which sizes its table of observed local fields from it.
     * CallPermissionBinding passes 0.
     */
    public BaseCallPermissionBinding(Object _bindingComponent, View _root,
                                     int _localFieldCount, MaterialButton allowPermission, ImageView callIcon,
                                     MaterialButton cancelCall) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allowPermission = allowPermission;
        this.callIcon = callIcon;
        this.cancelCall = cancelCall;
    }
}
