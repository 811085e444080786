/*
 * One click listener serves several screens, picking its behaviour from actionType and casting
 * target and data to the types that action expects. Action 0 sends taps on the emoji, sticker,
 * static sticker and GIF tabs of EmojiStickerFragment to the hosting Controllable. Action 1 makes
 * a document's message the only selection and opens the forward screen. Action 2 opens a group's
 * picture full screen, and any other value hands a contact list row's option tap to
 * BaseViewHolder.
 */
package app.chat.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.chatWindow.interfaces.Controllable;
import com.elvalio.itelmobiledialer.chat.forward.MessageForwardActivity;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsActivity;
import com.elvalio.itelmobiledialer.contact.details.ContactProfilePictureActivity;
import com.elvalio.itelmobiledialer.contact.list.adapter.BaseViewHolder;

import app.chat.bubble.DocumentViewHolder;
import app.chat.model.ChatMessage;
import app.chat2.MessageSelection;
import app.contacts.list.ContactListItem;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Its type depends on actionType: the fragment, document view holder, group activity or
     * contact view holder. A mismatch fails with a ClassCastException in onClick.
     */
    public final Object target;

    public final Object data;

    /**
     * Selects the branch in onClick; any value other than 0, 1 or 2 falls to the contact-list
     * default.
     */
    public final int actionType;

    public ActionClickListener(Object target, Object data, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch(actionType){
            case 0:
                EmojiStickerFragment owner = ((EmojiStickerFragment) target);
                TextView tvEmo = (TextView) data;
                // Taps are ignored when the fragment's activity did not implement Controllable.
                if (owner.controllable != null) {
                    int id = view.getId();
                    if (id == R.id.tvEmoji) {
                        // The emoji tab label swaps between the emoji and keyboard strings on each
                        // tap, while the same ShowEmojiKeyboard request is sent both times.
                        if (tvEmo.getText().toString().equals(owner.getString(R.string.emoji))) tvEmo.setText(owner.getString(R.string.keyboard));
                        else tvEmo.setText(owner.getString(R.string.emoji));
                        owner.controllable.handleRequest(Controllable.RequestType.ShowEmojiKeyboard);
                    } else if (id == R.id.tvSticker) {
                        owner.controllable.handleRequest(Controllable.RequestType.ShowStickers);
                    } else if (id == R.id.tvBSticker) {
                        owner.controllable.handleRequest(Controllable.RequestType.ShowStaticStickers);
                    } else if (id == R.id.tvGIF) {
                        owner.controllable.handleRequest(Controllable.RequestType.ShowGif);
                    }
                }
                break;
            case 1:
                DocumentViewHolder owner2 = ((DocumentViewHolder) target);
                final ChatMessage message = (ChatMessage) data;
                // Clearing first makes the forward screen receive just this one message, not an
                // earlier selection as well.
                MessageSelection.clearSelection();
                MessageSelection.toggleSelection(message);
                MessageForwardActivity.start(owner2.itemView.getContext());
                break;
            case 2:
                GroupDetailsActivity owner3 = ((GroupDetailsActivity) target);
                String thumbPath = (String) data;
                String title = owner3.group.name;
                // The group's name becomes the "title" extra and the thumbnail path becomes the
                // "fileUri" extra for the picture screen.
                Intent intent = new Intent(owner3, ContactProfilePictureActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("fileUri", thumbPath);
                owner3.startActivity(intent);
                break;
            default:
                BaseViewHolder.sendOptionAction(((BaseViewHolder) target), (ContactListItem) data, view);
        }
    }
}
