package emoji.picker;

import android.view.View;

/**
 * Click listener that makes it easy to handle an tab page changing.
 */
public class PagerClickListener implements View.OnClickListener {
    public final EmojiKeyboardView host;
    public final int page;

    /**
     * Each tab button gets its own instance with a fixed page index.
     */
    public PagerClickListener(EmojiKeyboardView host, int page) {
        this.host = host;
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        // The page index is passed as is; range handling is left to the pager.
        host.pager.setCurrentItem(page);
    }
}
