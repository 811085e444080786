/*
 * Abstract data-binding base for one contact or chat row. It keeps the card, layout, image and
 * text views given to its constructor and leaves setContact to subclasses, which receive the
 * ChatListItem to show.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.chatui.ChatListItem;

import com.elvalio.itelmobiledialer.customview.RoundedImageView;

public abstract class ContactDetailBinding extends ViewDataBinding {
    
    public final CardView card;
    public final ConstraintLayout contentLayout;
    public final ImageView statusIcon;
    public final RoundedImageView avatar;
    public final ImageView callIcon;
    /**
     * This field is not final and nothing in this class writes it, so it holds whatever a subclass
     * assigns.
     */
    public ChatListItem contact;
    public final ImageView badge;

    public final TextView nameText;
    public final TextView numberText;
    public final ImageView photo;
    public final TextView timeText;
    public final TextView messageText;
    public final TextView countText;
    /**
     * The divider view is accepted but not kept as a field, and the views are stored in a
     * different order from the arguments.
     */
    public ContactDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView badge,
            CardView card, View divider,
            ImageView photo,
            ImageView statusIcon,
            RoundedImageView avatar,
            ImageView callIcon,
            ConstraintLayout contentLayout,
            TextView nameText,
            TextView numberText,
            TextView timeText, TextView messageText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photo = photo;
        this.card = card;
        this.statusIcon = statusIcon;
        this.callIcon = callIcon;
        this.avatar = avatar;

        this.badge = badge;

        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.numberText = numberText;
        this.timeText = timeText;
        this.messageText = messageText;
        this.countText = countText;
    }
    public abstract void setContact(ChatListItem contact);

}
