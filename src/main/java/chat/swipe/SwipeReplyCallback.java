/*
 * Makes chat rows swipeable left or right to quote a message. While a row is dragged, it paints a
 * reply icon and a quote label beside it. On release it restores the row and, if the adapter
 * allows swiping there, posts a quote event to the current activity's UI thread. Drawing,
 * elevation and translation are all done here without calling super, and rows the adapter marks
 * non-swipeable are neither painted nor moved.
 */
package chat.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.f1_2;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.JetPackChatAdapter;
import com.elvalio.itelmobiledialer.util.AppContext;

import textrender.TextStyle;

import ui.bridge.ActivityHolder;
import ui.bridge.UiHost;


public class SwipeReplyCallback extends ItemTouchHelper.SimpleCallback {
    public JetPackChatAdapter adapter;


    public SwipeReplyCallback(JetPackChatAdapter adapter) {
        // no drag directions, swipe directions 12 (left and right)
        super(0, 12);
        this.adapter = adapter;

    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // No drag directions, so rows are never moved.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Read before notifyItemChanged, and used both to rebind the row and to pick the item from
        // the adapter's current list.
        int position = viewHolder.getAdapterPosition();
        // The swiped row comes back, and the open chat window quotes its message.
        adapter.notifyItemChanged(position);
        ActivityHolder holder = UiHost.activity;
        // The quote is posted only when UiHost.activity is an AppCompatActivity; otherwise the
        // swipe just restores the row.
        if (adapter.isSwipeable(position) && holder instanceof AppCompatActivity) {
            ((AppCompatActivity) holder).runOnUiThread(new f1_2(ChatWindowEvent.QuickMessageSelectionAndQuote,
                    adapter.getCurrentList().get(position), 2));
        }
    }


    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {


        int position = viewHolder.getAdapterPosition();

        // Returning before the translation at the end keeps non-swipeable rows from moving, so a
        // swipe has no visible effect on them.
        if (!adapter.isSwipeable(position)) {
            return;
        }

        Context context = AppContext.getInstance().context;

        // Both sides get the same icon and label; the TextStyle values read below decide which
        // side is painted.
        TextStyle textStyle =
                new TextStyle(context,c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        textStyle.leftIconResId  = R.drawable.ic_reply;
        textStyle.rightIconResId  = R.drawable.ic_reply;
        textStyle.leftText = AppContext.getInstance().context.getString(R.string.quote);
        textStyle.rightText = AppContext.getInstance().context.getString(R.string.quote);


        try{
            // Only itemPosition 1 paints anything; any other value goes straight on to the
            // elevation and translation steps.
            switch (textStyle.itemPosition){
                case 1:
                    // A positive dividerHeight paints at the left of the canvas, a negative one at
                    // the row's right edge, and zero paints nothing.
                    if(textStyle.dividerHeight>0){
                        int iconSpace = 0;
                        if (textStyle.rightIconResId != 0) {
                            Drawable icon = ContextCompat.getDrawable(textStyle.context, textStyle.rightIconResId);
                            int iconHalfHeight = icon.getIntrinsicHeight() / 2;
                            // Centres the icon vertically. A row from 100 to 200 with a 24-pixel
                            // icon gives top = 100 + (50 - 12) = 138, so the bounds run from 138
                            // to 162.
                            int top = textStyle.viewHolder.itemView.getTop() + ((textStyle.viewHolder.itemView.getBottom() - textStyle.viewHolder.itemView.getTop()) / 2 - iconHalfHeight);

                            iconSpace = icon.getIntrinsicHeight();

                            // The horizontal bounds are measured from the canvas origin plus
                            // dimensionPx, not from the row's left edge.
                            icon.setBounds(textStyle.dimensionPx, top, textStyle.dimensionPx + icon.getIntrinsicWidth(), top + icon.getIntrinsicHeight());
                            icon.draw(textStyle.canvas);
                        }
                        if (textStyle.rightText != null && textStyle.rightText.length() > 0) {
                            TextPaint textPaint = new TextPaint();
                            textPaint.setAntiAlias(true);
                            textPaint.setTextSize(TypedValue.applyDimension(textStyle.lineSpacing,
                                    textStyle.textSize, textStyle.context.getResources().getDisplayMetrics()));
                            textPaint.setColor(textStyle.textColor);
                            textPaint.setTypeface(textStyle.boldTypeface);
                            // The baseline sits half the text size below the row's vertical
                            // centre.
                            int yPos = (int) ((textStyle.viewHolder.itemView.getTop() + (((textStyle.viewHolder.itemView.getBottom() - textStyle.viewHolder.itemView.getTop()) / 2)) + textPaint.getTextSize() / 2));
                            // The text starts after the icon plus half of dimensionPx. With
                            // dimensionPx 16 and a 24-pixel icon, x = 16 + 24 + 8 = 48; without an
                            // icon, x = 16.
                            textStyle.canvas.drawText(textStyle.rightText, textStyle.dimensionPx + iconSpace+ (iconSpace>0 ? textStyle.dimensionPx / 2: 0), yPos, textPaint);
                        }
                    }else{
                        if(textStyle.dividerHeight<0)
                        {

                            int textEndXPos = textStyle.viewHolder.itemView.getRight();
                            // iconSpace also serves as the text's right limit, and it stays at the
                            // row's right edge when no icon is drawn.
                            int iconSpace = textEndXPos;
                            if (textStyle.leftIconResId != 0) {
                                Drawable icon = ContextCompat.getDrawable(textStyle.context, textStyle.leftIconResId);
                                int iconHalfHeight = icon.getIntrinsicHeight() / 2;
                                int top = textStyle.viewHolder.itemView.getTop() + ((textStyle.viewHolder.itemView.getBottom() - textStyle.viewHolder.itemView.getTop()) / 2 - iconHalfHeight);
                                // The icon's width is taken as twice its half height. With right
                                // 1080, dimensionPx 16 and a 24-pixel icon, the left edge is 1080
                                // - 16 - 24 = 1040.
                                iconSpace = textStyle.viewHolder.itemView.getRight() - textStyle.dimensionPx - iconHalfHeight * 2;

                                icon.setBounds(iconSpace, top, textStyle.viewHolder.itemView.getRight() - textStyle.dimensionPx, top + icon.getIntrinsicHeight());
                                icon.draw(textStyle.canvas);
                            }



                            if (textStyle.leftText != null && textStyle.leftText.length() > 0) {
                                TextPaint textPaint = new TextPaint();
                                textPaint.setAntiAlias(true);
                                // This side uses a fixed 14sp size and dark grey, not the
                                // TextStyle size and colour used on the other side.
                                textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                                        14, textStyle.context.getResources().getDisplayMetrics()));
                                textPaint.setColor(Color.DKGRAY);
                                textPaint.setTypeface(textStyle.typeface);
                                float textXPos = textPaint.measureText(textStyle.leftText);

                                int yPos = (int) ((textStyle.viewHolder.itemView.getTop() + (((textStyle.viewHolder.itemView.getBottom() - textStyle.viewHolder.itemView.getTop()) / 2)) + textPaint.getTextSize() / 2));
                                // The text ends half a dimensionPx before the icon, or a full
                                // dimensionPx before the row edge when there is no icon. A
                                // 60-pixel label gives x = 1040 - 60 - 8 = 972, or 1080 - 60 - 16
                                // = 1004.
                                textStyle.canvas.drawText(textStyle.leftText, iconSpace - textXPos - (iconSpace==textStyle.viewHolder.itemView.getRight() ? textStyle.dimensionPx : textStyle.dimensionPx / 2), yPos, textPaint);
                            }
                        }
                    }
                    break;
            }
        }catch (Exception e){

            // Drawing errors are logged here, so the elevation and translation below still run.
            Log.e(TextStyle.class.getName(), e.getMessage());
        }


        View itemView = viewHolder.itemView;
        if (isCurrentlyActive) {
            // The tag holds the elevation the row had before the drag. Once it is set, later
            // frames skip the search below, so the row is raised only once per drag.
            Object originalElevation = itemView.getTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation);
            if (originalElevation == null) {
                originalElevation = ViewCompat.getElevation(itemView);
                // highest elevation among the other children
                float maxElevation = 0f;
                int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = recyclerView.getChildAt(i);
                    if (child != itemView) {
                        float elevation = ViewCompat.getElevation(child);
                        if (elevation > maxElevation) {
                            maxElevation = elevation;
                        }
                    }
                }
                // One above the highest sibling keeps the dragged row drawn over the others;
                // siblings at 0 and 4 give 5.
                float newElevation = 1f + maxElevation;
                ViewCompat.setElevation(itemView, newElevation);
                itemView.setTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation, originalElevation);
            }
        }

        // Moves the row by the swipe offset; without this the row would not follow the gesture.
        itemView.setTranslationX(dX);
        itemView.setTranslationY(dY);
    }
}
