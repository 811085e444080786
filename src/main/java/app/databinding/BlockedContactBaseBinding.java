/*
 * Abstract holder for the views of a contact row and for the ContactListItem it shows. Its
 * constructor stores the passed views in final fields, and subclasses decide through setItem how
 * mItem is updated.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.contacts.list.ContactListItem;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;

public abstract class BlockedContactBaseBinding extends ViewDataBinding {

    @Nullable
    public ContactListItem mItem;
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final ImageView ivIndicator;
    @NonNull
    public final RoundedImageView ivProfileImage;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvSubtitle;

    /**
     * Views are stored by the assignments below, not by parameter name: nameText becomes tvName
     * and subscriberNameText becomes tvSubtitle. Callers must pass the views in this exact
     * parameter order.
     */
    public BlockedContactBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout itemLayout, RoundedImageView ivProfileImage,
        TextView nameText, TextView numberText, TextView subscriberNameText,
        TextView unblockText,
        ImageView vSubscriberIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = itemLayout;
        this.ivProfileImage = ivProfileImage;
        this.tvName = nameText;
        this.tvNumber = numberText;
        this.tvSubtitle = subscriberNameText;
        this.ivIndicator = vSubscriberIndicator;
    }

    public abstract void setItem(@Nullable ContactListItem item);
}
