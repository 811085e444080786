package app.quote;

import android.view.View;

/**
 * What the quote bar shows of the quoted message: its text, and for a file its picture.
 */
public class QuoteItem {
    public String text;
    public String filePath;
    public int thumbnailVisibility = View.GONE;
    public int videoIconVisibility = View.GONE;
}
