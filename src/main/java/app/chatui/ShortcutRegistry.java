package app.chatui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.camera2.internal.y2_2;
import androidx.databinding.DataBindingUtil;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.apprtc.BackgroundTask;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;

import java.util.ArrayList;

import app.databinding.ContactItemBaseBinding2;
import app.dialog.DialogFactory;

/**
 * The list of chats: one row per chat (number or group) with its last message, time, unread
 * count and picture. A tap opens the chat, a long press the chat's menu (ChatStateLoader, then
 * ChatMenuBuilder). It also adds and removes the chats' home screen shortcuts.
 */
public class ShortcutRegistry extends PagedListAdapter<ChatListItem, ShortcutRegistry.ChatViewHolder> {
    /** Rows are the same chat when they have the same number or group id. */
    public static final DiffUtil.ItemCallback<ChatListItem> items = new DiffUtil.ItemCallback<ChatListItem>() {
        @Override
        public boolean areItemsTheSame(ChatListItem oldItem, ChatListItem newItem) {
            return oldItem.isGroup == newItem.isGroup && TextUtils.equals(oldItem.numberOrGroupId, newItem.numberOrGroupId);
        }

        @Override
        public boolean areContentsTheSame(ChatListItem oldItem, ChatListItem newItem) {
            return !newItem.forceUpdate && TextUtils.equals(oldItem.toString(), newItem.toString());
        }
    };
    public static final DiffUtil.ItemCallback<ChatListItem> itemCallback = items;
    public static final DiffUtil.ItemCallback<ChatListItem> CALLBACK = items;

    public final Context context;
    /** True for a list of broadcast chats; the chats open as broadcasts. */
    public final boolean chatSource;

    public ShortcutRegistry(Context context, boolean chatSource) {
        super(items);
        this.context = context;
        this.chatSource = chatSource;
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContactItemBaseBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.chat_list_single_item_teleport, parent, false);
        return new ChatViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        ChatListItem item = getItem(position);
        if (item == null) {
            return;
        }
        holder.binding.setItem(item);
        holder.binding.executePendingBindings();
        ImageUtil.loadViewOrInitials(context, item.imageUrl, holder.binding.ivProfileImage, item.name);
        holder.itemView.setOnClickListener(new ActionClickListener(this, item, 0));
        holder.itemView.setOnLongClickListener(new ChatLongClickListener(this, item, position));
    }

    public void openChat(ChatListItem item) {
        ChatWindowActivity.start(context, item.isGroup ? "" : item.numberOrGroupId, item.isGroup ? item.numberOrGroupId : "",
                chatSource, false, item.encrypted, null);
    }

    /** Asks, then deletes the chat's messages (a group's through its own task). */
    public void deleteChat(ChatListItem item) {
        DialogFactory.createDialog(context)
                .setMessage(R.string.do_you_want_to_delete_this_conversation)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    if (item.isGroup) {
                        n1_2.runOnCachedPool(new BackgroundTask(item, 2));
                    } else {
                        n1_2.runOnCachedPool(new y2_2(item, 3));
                    }
                })
                .setNegativeButton(R.string.neverMind, null)
                .show();
    }

    /** Looks up the chat's state (shortcut, block, contact) and then shows its menu. */
    public void loadChatState(ChatListItem item, int position) {
        n1_2.runOnCachedPool(new ChatStateLoader(this, item, new ArrayList(), DialogFactory.createDialog(context), position));
    }

    public static final class ChatViewHolder extends RecyclerView.ViewHolder {
        public final ContactItemBaseBinding2 binding;

        public ChatViewHolder(ContactItemBaseBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
