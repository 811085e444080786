package com.elvalio.itelmobiledialer.customview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import app.camera.MultiActionRunnable;
import app.chat.model.ChatTaskRunnable;

/**
 * The number field of the dial pad: it shows the cursor and takes the keypad's digits, but never
 * opens the soft keyboard. A held touch counts as a long click (MultiActionRunnable kind 5), for
 * pasting a number.
 */
public class NumberView extends AppCompatEditText {
    public final InputMethodManager inputMethodManager;
    public boolean longClickPerformed;
    private final Runnable longPress = new MultiActionRunnable(this, 5);

    public NumberView(Context context) {
        this(context, null);
    }

    public NumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        setShowSoftInputOnFocus(false);
        setCursorVisible(true);
    }

    /** The typed number. */
    public String getNumber() {
        return getText() == null ? "" : getText().toString();
    }

    /** Puts a keypad key's text at the cursor, in place of any selected text. */
    public void insertText(String text) {
        android.text.Editable editable = getText();
        if (editable == null) {
            setText(text);
            return;
        }
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        editable.replace(start, end, text);
        setSelection(start + text.length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                longClickPerformed = false;
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                break;
            default:
                break;
        }
        boolean handled = super.onTouchEvent(event);
        // The keyboard a touch may have opened is closed again
        post(new ChatTaskRunnable(this, 2));
        return handled;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            post(new ChatTaskRunnable(this, 2));
        }
    }
}
