/*
 * Abstract holder for a chat-list row. The constructor hands the binding component, root and field
 * count to ViewDataBinding and stores ten views in final fields, while mItem holds the
 * ChatListItem and setItem is left for subclasses to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.chatui.ChatListItem;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;

public abstract class ContactItemBaseBinding2 extends ViewDataBinding {

    @Nullable
    public ChatListItem mItem;
    @NonNull
    public final CardView cardProfile;
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    public final ImageView ivBadge;
    @NonNull
    public final RoundedImageView ivProfileImage;
    @NonNull
    public final ImageView ivOverlay;
    @NonNull
    public final ConstraintLayout layoutContent;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvState;

    /**
     * Storage follows the assignments, not the parameter names: statusIcon goes to ivStatus,
     * onlineIndicator to ivBadge, overlayIndicator to ivOverlay, contentLayout to layoutContent
     * and unreadCountText to tvState. Callers must keep this parameter order.
     */
    public ContactItemBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cardProfile, ImageView statusIcon, ImageView onlineIndicator, RoundedImageView ivProfileImage,
        ImageView overlayIndicator, ConstraintLayout contentLayout, TextView nameText,
        TextView numberText, TextView timeText, TextView unreadCountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardProfile = cardProfile;
        this.ivStatus = statusIcon;
        this.ivBadge = onlineIndicator;
        this.ivProfileImage = ivProfileImage;
        this.ivOverlay = overlayIndicator;
        this.layoutContent = contentLayout;
        this.tvName = nameText;
        this.tvNumber = numberText;
        this.tvTime = timeText;
        this.tvState = unreadCountText;
    }

    public abstract void setItem(@Nullable ChatListItem item);
}
