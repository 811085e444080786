/*
 * Recents page of the picker. It calls the parent with a null array and a null pick listener, so
 * the parent binds the default page with no pick callback. It then swaps in an adapter backed by
 * the list from EmojiconRecentsManager.getInstance. Clicks on this page reach only the owner's
 * emojiconClickedListener. Picks made elsewhere arrive through onEmojiconPicked, which pushes the
 * emojicon into the recents and refreshes this grid.
 */
package emoji.picker;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import app.viewids.ViewIds;

import com.elvalio.emoji.Helper.EmojiconRecentsManager;
import com.elvalio.emoji.emoji.Emojicon;

public class RecentEmojiconGridView extends EmojiconGridView implements EmojiconPickListener {
    public EmojiconAdapter recentsAdapter;
    public boolean useSystemDefault = false;

    public RecentEmojiconGridView(Context context, Emojicon[] emojicons, EmojiconPickListener emojiconPickListener, EmojiKeyboardView emojiKeyboardView, boolean useSystemDefault) {
        super(context, null, null, emojiKeyboardView, useSystemDefault);
        this.useSystemDefault = useSystemDefault;
        EmojiconRecentsManager emojiconRecentsManager = EmojiconRecentsManager.getInstance(this.rootView.getContext());
        // ArrayAdapter uses the list it is given directly, so notifyDataSetChanged shows the
        // manager's current contents without any copying.
        EmojiconAdapter emojiconAdapter = new EmojiconAdapter(this.rootView.getContext(), emojiconRecentsManager, this.useSystemDefault);
        this.recentsAdapter = emojiconAdapter;
        emojiconAdapter.emojiconListener = new OnEmojiconClickListener() {
            @Override
            public void onEmojiconClicked(Emojicon emojicon) {
                OnEmojiconClickListener onEmojiconClickListener = RecentEmojiconGridView.this.owner.emojiconClickedListener;
                if (onEmojiconClickListener != null) {
                    onEmojiconClickListener.onEmojiconClicked(emojicon);
                }
            }
        };
        ((GridView) this.rootView.findViewById(ViewIds.Emoji_GridView)).setAdapter(this.recentsAdapter);
        ArrayAdapter arrayAdapter = this.recentsAdapter;
        if (arrayAdapter != null) {
            arrayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEmojiconPicked(Context context, Emojicon emojicon) {
        // push changes the same list this page's adapter reads, and the refresh then redraws it.
        EmojiconRecentsManager.getInstance(context).push(emojicon);
        ArrayAdapter arrayAdapter = this.recentsAdapter;
        if (arrayAdapter != null) {
            arrayAdapter.notifyDataSetChanged();
        }
    }
}
