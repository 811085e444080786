package textrender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What SwipeReplyCallback needs to draw one frame behind a swiped row: the draw call's arguments,
 * the icons and labels of both sides, and how the labels are drawn.
 */
public class TextStyle {
    public Context context;
    public Canvas canvas;
    public RecyclerView recyclerView;
    public RecyclerView.ViewHolder viewHolder;
    // the ItemTouchHelper action state (1 = swipe)
    public int itemPosition;
    // the swipe offset: positive when swiped to the right, negative to the left
    public float dividerHeight;
    public float dY;
    public boolean isCurrentlyActive;

    public int leftIconResId;
    public int rightIconResId;
    public String leftText;
    public String rightText;

    // gap between the row edge and the icon, in px
    public int dimensionPx;
    // unit of textSize
    public int lineSpacing = TypedValue.COMPLEX_UNIT_SP;
    public float textSize = 14;
    public int textColor = Color.DKGRAY;
    public Typeface typeface = Typeface.SANS_SERIF;
    public Typeface boldTypeface = Typeface.SANS_SERIF;

    public TextStyle(Context context, Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        this.context = context;
        this.canvas = canvas;
        this.recyclerView = recyclerView;
        this.viewHolder = viewHolder;
        this.dividerHeight = dX;
        this.dY = dY;
        this.itemPosition = actionState;
        this.isCurrentlyActive = isCurrentlyActive;
        this.dimensionPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
    }
}
