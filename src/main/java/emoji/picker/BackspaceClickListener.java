/*
 * Forwards a click on the backspace key to the backspace listener set on the host keyboard view,
 * and does nothing when none is set.
 */
package emoji.picker;

import android.view.View;

public class BackspaceClickListener implements View.OnClickListener {
    public final EmojiKeyboardView host;

    public BackspaceClickListener(EmojiKeyboardView host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set or replaced on the host after
        // construction still receives the click.
        EmojiKeyboardView.OnEmojiconBackspaceClickedListener listener = host.backspaceListener;

        if (listener != null) {
            listener.onEmojiconBackspaceClicked(view);
        }
    }
}
