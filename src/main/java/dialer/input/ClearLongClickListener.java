/*
 * Long-click handler that empties the owning fragment's number box by setting its text to the
 * empty string.
 */
package dialer.input;

import android.view.View;

/**
 * Clears the number box on long click.
 */
public final class ClearLongClickListener implements View.OnLongClickListener {

    public final DialerFragment DialerFragmentowner;

    public ClearLongClickListener(DialerFragment DialerFragmentowner) {
        this.DialerFragmentowner = DialerFragmentowner;
    }

    @Override
    public final boolean onLongClick(View view) {
        DialerFragmentowner.numberView.setText("");
        // Returning true marks the long press as consumed.
        return true;
    }
}
