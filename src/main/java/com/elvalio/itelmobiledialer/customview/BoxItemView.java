/*
 * Inflates box_item_view into this card and fills its image and label from XML attributes, which
 * are read only in the constructor. The attribute array is recycled after the last read, so any
 * new read must stay above that call.
 */
package com.elvalio.itelmobiledialer.customview;

import app.settings.ScreenGuiConfig;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.GuiType;


public class BoxItemView extends CardView {
    public BoxItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.box_item_view, this);
        // Attributes are read by index: 0 radius, 1 tint colour, 2 drawable, 3 text, 4 text
        // colour, 5 tint flag. These must follow the order of R.styleable.BoxItemView.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BoxItemView);
        // Under the STV GUI type, the card background is replaced by a fixed colour before any
        // attribute is applied.
        if(ScreenGuiConfig.guiType==GuiType.STV)setBackgroundColor(Color.parseColor("#E30A8D"));

        setRadius(a.getFloat(0, 0));

        ImageView image = (ImageView) view.findViewById(R.id.image);
        TextView text = (TextView) view.findViewById(R.id.text);

        // The tint colour is applied only when this flag is true. Without the flag, the drawable
        // keeps its own colours. Both colour defaults are opaque black.
        boolean is_image_tint = a.getBoolean(5,false);
        if(is_image_tint) {
            image.setColorFilter(a.getColor(1, Color.argb(255, 0, 0, 0)), PorterDuff.Mode.SRC_IN);
        }

        text.setTextColor(a.getColor(4, Color.argb(255, 0, 0, 0)));

        image.setImageDrawable(a.getDrawable(2));
        text.setText(a.getString(3));
        a.recycle();
    }
}
