package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import app.chatui.ChatListItem;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;

/**
 * Chat list row: card, status and online icons, profile image, name, number, time and unread count.
 */
public abstract class ChatListItemBaseBinding extends ViewDataBinding {
    public final CardView cardView;
    public final ImageView statusIcon;
    public final RoundedImageView ivProfileImage;
    public final ImageView onlineIndicator;
    public final ConstraintLayout contentLayout;
    public final TextView unreadCountText;
    public final TextView nameText;
    public final TextView numberText;
    public final TextView timeText;

    protected ChatListItem mContactItem;

    protected ChatListItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cardView,
            ImageView statusIcon,
            RoundedImageView ivProfileImage,
            ImageView onlineIndicator,
            ConstraintLayout contentLayout,
            TextView unreadCountText,
            TextView nameText,
            TextView numberText,
            TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.statusIcon = statusIcon;
        this.ivProfileImage = ivProfileImage;
        this.onlineIndicator = onlineIndicator;
        this.contentLayout = contentLayout;
        this.unreadCountText = unreadCountText;
        this.nameText = nameText;
        this.numberText = numberText;
        this.timeText = timeText;
    }

    public abstract void setContactItem(ChatListItem contactItem);
}
