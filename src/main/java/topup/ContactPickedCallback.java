package topup;

import com.elvalio.itelmobiledialer.contact.picker.ContactPickerCallback;
import com.elvalio.itelmobiledialer.topup.MobileTopUpActivity;

import java.util.List;

/**
 * Puts the number picked in the contact picker into the top-up form's mobile number field.
 */
public class ContactPickedCallback implements ContactPickerCallback {
    public final MobileTopUpActivity activity;

    public ContactPickedCallback(MobileTopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContactsPicked(List numbers, List items) {
        if (numbers != null && !numbers.isEmpty()) {
            activity.phoneNumberInput.setText(String.valueOf(numbers.get(0)));
        }
    }
}
