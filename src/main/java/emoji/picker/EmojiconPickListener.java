/*
 * Callback that receives each emojicon chosen in a grid, together with the context of the grid's
 * view.
 */
package emoji.picker;

import android.content.Context;

import com.elvalio.emoji.emoji.Emojicon;

public interface EmojiconPickListener {
    void onEmojiconPicked(Context context, Emojicon emojicon);
}
