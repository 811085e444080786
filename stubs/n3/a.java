// Stand-in for the text-drawable library (a coloured tile with centred text, as used for initials
// and file-type tiles), whose artifact no registry reached here serves. Member names are those
// the app calls: a() gives a builder; the builder's c and d are the tile's width and height in px
// (-1: the bounds it is drawn in), h the font size in px (-1: half the tile's shorter side), and
// a(text, color) builds the tile.
package n3;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class a extends Drawable {
    private final String text;
    private final int width;
    private final int height;
    private final int fontSize;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public static class b_2 {
        public int c = -1;
        public int d = -1;
        public int h = -1;

        public Drawable a(String text, int color) {
            return new a(text, color, c, d, h);
        }
    }

    public static b_2 a() {
        return new b_2();
    }

    private a(String text, int color, int width, int height, int fontSize) {
        this.text = text == null ? "" : text;
        this.width = width;
        this.height = height;
        this.fontSize = fontSize;
        fill.setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        canvas.drawRect(r, fill);
        textPaint.setTextSize(fontSize < 0 ? Math.min(r.width(), r.height()) / 2f : fontSize);
        // Centres the text's glyph box vertically on the tile.
        float y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, r.exactCenterX(), y, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        fill.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fill.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
