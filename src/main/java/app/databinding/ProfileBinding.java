/*
 * Abstract data-binding base for a profile card. It keeps the container, avatar, cover image and
 * the name, email and phone text views, and leaves setProfile to subclasses. The ide text view is
 * accepted by the constructor but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.contacts.list.ContactListItem;

import com.elvalio.itelmobiledialer.customview.RoundedImageView;

public abstract class ProfileBinding extends ViewDataBinding {
    /**
     * This field is not final and is not written in this class, so it holds whatever
     * ContactListItem a subclass assigns.
     */
    public ContactListItem profile;

    public final ConstraintLayout container;

    public final RoundedImageView avatar;

    public final TextView nameText;

    public final TextView emailText;

    public final TextView phoneText;

    public final RoundedImageView coverImage;

    public ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout container,
            RoundedImageView avatar,
            TextView nameText,
            TextView emailText,
            TextView phoneText,
            TextView ide,
            RoundedImageView coverImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.avatar = avatar;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.coverImage = coverImage;
    }
    public abstract void setProfile(ContactListItem profile);
}
