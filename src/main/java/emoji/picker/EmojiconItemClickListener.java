/*
 * Click handler for one cell, created by EmojiconAdapter for each bind. It looks up the emojicon
 * at its stored position and passes it to the adapter's emojiconListener.
 */
package emoji.picker;

import android.view.View;

import com.elvalio.emoji.emoji.Emojicon;

public final class EmojiconItemClickListener implements View.OnClickListener {
    public final EmojiconAdapter adapter;
    public final int position;

    public EmojiconItemClickListener(EmojiconAdapter emojiconAdapter, int i) {
        this.adapter = emojiconAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        EmojiconAdapter emojiconAdapter = this.adapter;
        int i = this.position;
        // The listener and item are read at click time. A null emojiconListener throws
        // NullPointerException, and a position past the adapter's current count makes getItem
        // fail.
        EmojiconGridView.OnEmojiconClickListener onEmojiconClickListener = emojiconAdapter.emojiconListener;
        Emojicon item = emojiconAdapter.getItem(i);
        onEmojiconClickListener.onEmojiconClicked(item);
    }
}
