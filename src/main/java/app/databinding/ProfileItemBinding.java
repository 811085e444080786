/*
 * Base binding for a profile row that holds final references to an icon, a rounded profile image,
 * a name text and a status text, all set in the constructor. Two mutable public fields,
 * mProfileInfo and mItemInfo, hold the bound variables. The abstract setters setProfileInfo and
 * setItemInfo are left to subclasses, which decide how the values reach the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import calllog.CallLogItem;
import calllog.ContactActions;

import com.elvalio.itelmobiledialer.customview.RoundedImageView;

public abstract class ProfileItemBinding extends ViewDataBinding {

    public CallLogItem mProfileInfo;
    public ContactActions mItemInfo;

    public final ImageView iconImage;
    public final TextView nameText;
    public final RoundedImageView profileImage;
    public final TextView statusText;

    public ProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount
                , ImageView iconImage, RoundedImageView profileImage, TextView nameText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.profileImage = profileImage;
        this.nameText = nameText;
        this.statusText = statusText;
    }

    public abstract void setProfileInfo(CallLogItem profileInfo);

    public abstract void setItemInfo(ContactActions itemInfo);
}
