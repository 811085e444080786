package dispatch;

import java.util.List;

import com.elvalio.itelmobiledialer.contact.picker.ContactPickerCallback;

import dialer.input.DialerFragment;

/** Puts the number picked from the contacts into the dial pad's input, ready to call. */
public final class DialerContactPickListener implements ContactPickerCallback {
    public final DialerFragment fragment;

    public DialerContactPickListener(DialerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContactsPicked(List numbers, List items) {
        if (numbers.isEmpty() || fragment.numberView == null) {
            return;
        }
        String number = (String) numbers.get(0);
        fragment.numberView.setText(number);
        fragment.numberView.setSelection(number.length());
    }
}
