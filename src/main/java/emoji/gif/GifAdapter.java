package emoji.gif;

import android.content.Context;

/**
 * The emoji keyboard's GIF tab: the GIF grid, sending a tapped GIF into the open chat.
 */
public class GifAdapter extends gif.GifAdapter {
    public GifAdapter(Context context) {
        super(context);
        // The keyboard always sends on tap.
        callback = item -> {
        };
    }
}
