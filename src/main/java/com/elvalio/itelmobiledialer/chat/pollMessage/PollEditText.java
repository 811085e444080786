/*
 * An EditText for poll fields that counts every instance created and attaches a PollTextWatcher
 * built around itself. The callback and the poll index are only stored here, through setters.
 */
package com.elvalio.itelmobiledialer.chat.pollMessage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import poll.PollTextWatcher;
import app.poll.ui.ResultCallback;

public class PollEditText extends AppCompatEditText {

    /**
     * Static and shared by all instances; each constructor adds one to it.
     */
    public static int pollCount = 0;
    public ResultCallback listener;


    public int pollIndex;


    public PollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        pollCount++;
        addTextChangedListener(new PollTextWatcher(this));}


    public PollEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pollCount++;
        addTextChangedListener(new PollTextWatcher(this));
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    public void setPollIndex(int pollIndex) {
        this.pollIndex = pollIndex;
    }
}
