package dialer.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.camera.camera2.internal.n1_2;

import app.weldetra.ui.PostedTask;

/**
 * Forwards number box changes to the message listener, schedules a background task, and
 * shows the clear and call buttons only while a number is entered.
 */
public class NumberTextWatcher implements TextWatcher {
    public final DialerFragment owner;

    public NumberTextWatcher(DialerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The listener is optional and gets the raw box text, while visibility below follows
        // numberView.getNumber().
        if (owner.messageListener != null) {
            owner.messageListener.onMessage(s.toString());
        }

        // A new PostedTask is scheduled on every text change, before visibility is updated.
        n1_2.runOnCachedPool(
                new PostedTask(this, 6)
        );

        // Update visibility of views based on text length
        if (owner.numberView.getNumber().length() > 0) {
            owner.clearButton.setVisibility(View.VISIBLE);
            owner.callButton.setVisibility(View.VISIBLE);
        } else {
            owner.clearButton.setVisibility(View.GONE);
            owner.callButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
