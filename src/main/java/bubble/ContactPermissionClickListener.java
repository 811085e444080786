package bubble;

import android.view.View;

import com.iftalab.runtimepermission.PermissionDialogActivity;

import app.chat.bubble.ContactMessageViewHolder;
import app.chat.bubble.LackStoragePermissionCallback;
import app.chat.model.ChatMessage;

/**
 * A contact bubble shown without storage permission (kind 0): a tap asks for the permission, and
 * the bubble reads its card once it is granted.
 */
public final class ContactPermissionClickListener implements View.OnClickListener {
    public final ContactMessageViewHolder holder;
    public final ChatMessage message;
    public final int kind;

    public ContactPermissionClickListener(ContactMessageViewHolder holder, ChatMessage message, int kind) {
        this.holder = holder;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        PermissionDialogActivity.show(view.getContext(), PermissionDialogActivity.PermissionType.Storage,
                new LackStoragePermissionCallback(holder));
    }
}
