/*
 * Keypad click handler that reads the label of the pressed key and inserts it into the owner's
 * number box.
 */
package dialer.input;

import android.view.View;
import android.widget.TextView;

import com.cybtel.app.R;

/**
 * Inserts the digit of the clicked keypad key into the number box.
 */
public class DigitClickListener implements View.OnClickListener {
    public final DialerFragment owner;

    public DigitClickListener(DialerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        TextView textNumber = view.findViewById(R.id.textNumber);
        // A key without a textNumber child is ignored.
        if (textNumber != null) {
            String text = textNumber.getText().toString();
            owner.numberView.insertText(text);
            // Focus returns to the number box after every insert.
            owner.numberView.requestFocus();
        }
    }
}
