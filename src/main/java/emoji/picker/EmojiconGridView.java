/*
 * Builds one page of the emoji picker. It inflates the emojicon_grid layout, keeps the result in
 * rootView for the caller, and binds an EmojiconAdapter over the given emojicons. Each cell click
 * goes first to the owning keyboard view's emojiconClickedListener and then to the pick listener,
 * along with the page's context. Subclasses reuse the inflated grid and can replace its adapter.
 */
package emoji.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import app.resource.LayoutIds;
import app.viewids.ViewIds;

import com.elvalio.emoji.emoji.Emojicon;

import emoji.data.PeopleEmojicons;

import java.util.Arrays;
import java.util.List;

public class EmojiconGridView {
    public Emojicon[] emojicons;
    public View rootView;
    /**
     * This may be null, in which case clicks reach only the owner's listener.
     */
    public EmojiconPickListener pickListener;
    /**
     * The owner's listener is read at click time, so one set after construction still gets clicks.
     * The owner itself must be non-null when a cell is clicked.
     */
    public EmojiKeyboardView owner;

    public EmojiconGridView(Context context, Emojicon[] emojiconArray, EmojiconPickListener emojiconPickListener, EmojiKeyboardView emojiKeyboardView, boolean useSystemDefault) {
        Emojicon[] items;
        // The layout is inflated with a null parent, so the root has no layout params until the
        // caller adds it to a container.
        View inflate = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(LayoutIds.emojicon_grid, null);
        this.owner = emojiKeyboardView;
        this.rootView = inflate;
        this.pickListener = emojiconPickListener;
        GridView gridView = (GridView) inflate.findViewById(ViewIds.Emoji_GridView);
        // A null array falls back to the first page, PeopleEmojicons.EMOJIS. Otherwise toArray fills a new array of
        // the same length, so later changes to the caller's array do not reach the grid.
        if (emojiconArray == null) {
            items = PeopleEmojicons.EMOJIS;
        } else {
            List asList = Arrays.asList(emojiconArray);
            items = (Emojicon[]) asList.toArray(new Emojicon[emojiconArray.length]);
        }
        this.emojicons = items;
        EmojiconAdapter emojiconAdapter = new EmojiconAdapter(this.rootView.getContext(), this.emojicons, useSystemDefault);
        emojiconAdapter.emojiconListener = new OnEmojiconClickListener() {
            @Override
            public void onEmojiconClicked(Emojicon emojicon) {
                OnEmojiconClickListener onEmojiconClickListener = EmojiconGridView.this.owner.emojiconClickedListener;
                if (onEmojiconClickListener != null) {
                    onEmojiconClickListener.onEmojiconClicked(emojicon);
                }
                // The pick listener runs second, after the owner's listener. Each of the two is
                // skipped when it is null.
                EmojiconPickListener listener = EmojiconGridView.this.pickListener;
                if (listener != null) {
                    listener.onEmojiconPicked(EmojiconGridView.this.rootView.getContext(), emojicon);
                }
            }
        };
        gridView.setAdapter(emojiconAdapter);
    }

    public interface OnEmojiconClickListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}
