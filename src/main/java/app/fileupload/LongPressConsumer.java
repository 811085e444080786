/*
 * Stateless shared listener that reports every long press as handled, so no default long-press
 * action follows.
 */
package app.fileupload;

import android.view.View;

public final class LongPressConsumer implements View.OnLongClickListener {
    public static final LongPressConsumer INSTANCE = new LongPressConsumer();

    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
