/*
 * Adapts a list or array of emojicons to grid cells. Each cell is an inflated emojicon_item whose
 * text view shows the emojicon's value. A click on that text view reports the emojicon at the
 * cell's position to emojiconListener. Recycled cells keep their holder in the view tag, so the
 * text view is looked up only once per cell.
 */
package emoji.picker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.resource.LayoutIds;
import app.viewids.ViewIds;

import com.elvalio.emoji.Helper.EmojiconTextView;
import com.elvalio.emoji.emoji.Emojicon;

import java.util.List;

public class EmojiconAdapter extends ArrayAdapter<Emojicon> {
    /**
     * This must be set before any cell is clicked, because EmojiconItemClickListener calls it
     * without a null check.
     */
    public EmojiconGridView.OnEmojiconClickListener emojiconListener;
    /**
     * It is applied only when a cell is first inflated; changing it later leaves cells that
     * already exist and are reused unchanged.
     */
    public boolean useSystemDefault = false;

    public EmojiconAdapter(Context context, List<Emojicon> list, boolean useSystemDefault) {
        super(context, LayoutIds.emojicon_item, list);
        this.useSystemDefault = useSystemDefault;
    }

    public EmojiconAdapter(Context context, Emojicon[] emojiconArray, boolean useSystemDefault) {
        super(context, LayoutIds.emojicon_item, emojiconArray);
        this.useSystemDefault = useSystemDefault;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(getContext(), LayoutIds.emojicon_item, null);
            EmojiconViewHolder emojiconViewHolder = new EmojiconViewHolder();
            EmojiconTextView emojiconTextView = (EmojiconTextView) view.findViewById(ViewIds.emojicon_icon);
            emojiconViewHolder.emojiconText = emojiconTextView;
            emojiconTextView.setUseSystemDefault(this.useSystemDefault);
            view.setTag(emojiconViewHolder);
        }
        Emojicon item = getItem(i);
        ((EmojiconViewHolder) view.getTag()).emojiconText.setText(item.value);
        ((EmojiconViewHolder) view.getTag()).emojiconText.setOnClickListener(new EmojiconItemClickListener(this, i));
        return view;
    }

    public class EmojiconViewHolder {
        public EmojiconTextView emojiconText;
    }
}
