/*
 * Defines the typed view fields of a caller profile row, together with the ChatListItem it shows.
 * The constructor passes the first three arguments to ViewDataBinding and stores each of the
 * eleven views in the field named after its parameter. A concrete subclass must implement
 * setCallRecord; the callRecord field starts as null until something assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CallerProfileViewsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.ImageView primaryImage;
    @NonNull
    public final android.widget.ImageView secondaryImage;
    /**
     * This slot takes a RoundedImageView from the customview package rather than a plain
     * ImageView, so subclasses must supply that type here.
     */
    @NonNull
    public final com.elvalio.itelmobiledialer.customview.RoundedImageView profileImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final ImageView actionImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView numberText;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.TextView statusText;
    // variables
    @Nullable
    public app.chatui.ChatListItem callRecord;

    /**
     * Subclasses must pass the views in this fixed order: the card, two images, the profile image,
     * the badge, the action image, the root layout and then the four texts.
     */
    public CallerProfileViewsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , android.widget.ImageView primaryImage
        , android.widget.ImageView secondaryImage
        , com.elvalio.itelmobiledialer.customview.RoundedImageView profileImage
        , android.widget.ImageView badgeImage
        , android.widget.ImageView actionImage
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView nameText
        , android.widget.TextView numberText
        , android.widget.TextView timeText
        , android.widget.TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.profileImage = profileImage;
        this.badgeImage = badgeImage;
        this.actionImage = actionImage;
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.numberText = numberText;
        this.timeText = timeText;
        this.statusText = statusText;
    }

    /**   the data model that will be shown on binding views */
    public abstract void setCallRecord(@Nullable app.chatui.ChatListItem callRecord);

}
