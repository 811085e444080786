/*
 * Defines the view fields of a subscriber row and the ContactListItem it shows. Subclasses must
 * implement setSubscriber, and the subscriber field starts as null. The constructor passes the
 * first three arguments to ViewDataBinding and stores six of the seven views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SubscriberViewsBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final com.elvalio.itelmobiledialer.customview.RoundedImageView avatarImage;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView numberText;
    @NonNull
    public final android.widget.TextView statusText;
    /**
     * This field has the same RoundedImageView type as avatarImage and receives the
     * vSubscriberIndicator argument.
     */
    @NonNull
    public final com.elvalio.itelmobiledialer.customview.RoundedImageView badgeImage;
    // variables
    @Nullable
    public app.contacts.list.ContactListItem subscriber;

    public SubscriberViewsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.elvalio.itelmobiledialer.customview.RoundedImageView avatarImage
        , android.widget.TextView nameText
        , android.widget.TextView numberText
        , android.widget.TextView statusText
        , android.widget.TextView tvUnblock
        , com.elvalio.itelmobiledialer.customview.RoundedImageView vSubscriberIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.numberText = numberText;
        this.statusText = statusText;
        // The tvUnblock argument gets no field, so it cannot be reached through this class.
        this.badgeImage = vSubscriberIndicator;
    }

    /**   the data model that will be shown on binding views */
    public abstract void setSubscriber(@Nullable app.contacts.list.ContactListItem subscriber);

}
