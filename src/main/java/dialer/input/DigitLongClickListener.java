package dialer.input;

import android.view.View;
import android.widget.TextView;

import com.cybtel.app.R;

/**
 * Inserts the digit of the long-pressed keypad key into the number box; a long press on
 * "0" inserts "+".
 */
public class DigitLongClickListener implements View.OnLongClickListener {
    public final DialerFragment owner;

    public DigitLongClickListener(DialerFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {

        TextView textNumber = view.findViewById(R.id.textNumber);
        if (textNumber != null) {
            String text = textNumber.getText().toString();
            // Only "0" is remapped; other keys insert their own label, the same as a short tap.
            if (text.equals("0")) {
                text = "+";
            }

            owner.numberView.insertText(text);
            owner.numberView.requestFocus();
        }
        // The long press is always consumed, even when no digit view is found, so no click
        // follows.
        return true;
    }
}
