/*
 * One click handler type that serves two lists, chosen by kind. The constructor stores holder and
 * item untyped, and onClick casts them for that kind. A caller must pair kind 0 with a
 * StorageAdapter holder and a ChatStorageItem, and any other kind with a GifViewHolder and a
 * GifItem, or the click throws ClassCastException.
 */
package chat.storage;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.chatwindow.MessageSender;

import com.elvalio.itelmobiledialer.chat.chatStorage.ChatStorageDetailsActivity;

import gif.GifAdapter;
import gif.GifItem;

import java.util.Objects;

/** Shared click handler: kind 0 opens the storage details of a chat, any other kind sends a GIF. */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object holder;
    public final Object item;

    public ItemClickListener(RecyclerView.ViewHolder viewHolder, Object item, int kind) {
        this.kind = kind;
        this.holder = viewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                StorageAdapter.ItemViewHolder itemViewHolder = (StorageAdapter.ItemViewHolder) this.holder;
                ChatStorageItem chatStorageItem = (ChatStorageItem) this.item;
                Context context = itemViewHolder.itemView.getContext();
                int initMarker = ChatStorageDetailsActivity.initMarker;
                // Passes the chat target and group flag as the "TARGET" and "IS_GROUP" extras for
                // the details screen.
                Intent intent = new Intent(context, ChatStorageDetailsActivity.class);
                intent.putExtra("TARGET", chatStorageItem.target);
                intent.putExtra("IS_GROUP", chatStorageItem.group);
                context.startActivity(intent);
                return;
            default:
                GifAdapter.GifViewHolder gifViewHolder = (GifAdapter.GifViewHolder) this.holder;
                GifItem gifItem = (GifItem) this.item;
                // The GIF is sent only while the adapter's callback is set. The text follows the
                // "animated_gif:{{...}}" form that MimeTypes.parseMessageType reads back as GIF.
                // For example, width 200, height 150 and link L send
                // "animated_gif:{{w=200;h=150;LINK=L}}".
                if (gifViewHolder.outer.callback != null) {
                    MessageSender instance = MessageSender.getInstance();
                    Objects.requireNonNull(instance);
                    instance.sendTextMessage("animated_gif:{{w=" + gifItem.width + ";h=" + gifItem.height + ";LINK=" + gifItem.link + "}}");
                    return;
                }
                return;
        }
    }
}
