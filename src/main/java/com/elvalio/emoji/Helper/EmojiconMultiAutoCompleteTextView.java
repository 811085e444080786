/*
 * Auto-complete text field that, from either constructor, reads the Emojicon style attributes and
 * then re-sets its own text.
 */
package com.elvalio.emoji.Helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import emoji.picker.EmojiconConstants;
import com.cybtel.app.R;

public class EmojiconMultiAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public EmojiconMultiAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public EmojiconMultiAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    /**
     * Runs after the super constructor, so getText and getTextSize already reflect the XML text
     * attributes.
     */
    public final void applyAttributes(AttributeSet attrs) {

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
        a.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
        // Alignment defaults to 1 here, while EmojiconTextView uses 0.
        a.getInt(R.styleable.Emojicon_emojiconAlignment, 1);
        a.getBoolean(R.styleable.Emojicon_emojiconUseSystemDefault, false);
        // Recycling hands the TypedArray back to the framework, so it must not be read afterwards.
        a.recycle();

        getTextSize();

        // Re-sets the current text so it goes through setText once more after construction.
        setText(getText());
    }

    public void setEmojiconSize(int pixels) {
        getContext();
        getText();
        int size = EmojiconConstants.DEFAULT_INDEX;
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
    }


    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        getContext();
        getText();
        int size = EmojiconConstants.DEFAULT_INDEX;
    }
}
