/*
 * Emoji-capable text view whose setText override copies any non-empty text into a
 * SpannableStringBuilder before storing it, and stores null or empty text as given. At
 * construction it reads the Emojicon style attributes when an AttributeSet is supplied, records
 * whether the system default emoji should be used, and re-sets its text so it passes through that
 * override.
 */
package com.elvalio.emoji.Helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.emoji.widget.EmojiAppCompatTextView;

import emoji.picker.EmojiconConstants;
import com.cybtel.app.R;

public class EmojiconTextView extends EmojiAppCompatTextView {

    /**
     * Starts false. The XML attribute overrides it when present, and setUseSystemDefault can
     * change it later.
     */
    public boolean useSystemDefault = false;

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    public final void applyAttributes(AttributeSet attrs) {

        getTextSize();

        // With no AttributeSet there is nothing to read, so no TypedArray is obtained.
        if (attrs == null) {
            getTextSize();
        } else {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
            a.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
            a.getInt(R.styleable.Emojicon_emojiconAlignment, 0);
            a.getInteger(R.styleable.Emojicon_emojiconTextStart, 0);
            a.getInteger(R.styleable.Emojicon_emojiconTextLength, -1);
            // The attribute's default is the field's current value, so a missing attribute leaves
            // it false.
            useSystemDefault = a.getBoolean(R.styleable.Emojicon_emojiconUseSystemDefault, useSystemDefault);
            a.recycle();
        }

        setText(getText());
    }

    public void setEmojiconSize(int pixels) {
        super.setText(getText());
    }


    public void setUseSystemDefault(boolean useSystemDefault) {
        this.useSystemDefault= useSystemDefault;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {

       // TextUtils.isEmpty treats null and zero-length text alike, so neither is copied.
       if (TextUtils.isEmpty(text))
            super.setText(text, type);
        else {
            SpannableStringBuilder span = new SpannableStringBuilder(text);
            getContext();
            int size = EmojiconConstants.DEFAULT_INDEX;
            super.setText(span, type);
        }
    }
}
