package app.newsfeed;

import android.view.View;

/**
 * Consumes long presses on the news page, so no text selection or context menu comes up.
 */
public final class NewsLongClickListener implements View.OnLongClickListener {
    public static final NewsLongClickListener INSTANCE = new NewsLongClickListener();

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
