/*
 * Starts payment with a saved card. It blanks the stored card number and expiry in PrefsStore,
 * then shows a cancelable, untitled CVV dialog whose submit button is handled by
 * CvvValidationListener.
 */
package recharge;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import app.account2.PrefsStore;

import com.cybtel.app.R;

public class SavedCardSubmitListener implements View.OnClickListener {
    public final PaymentFragment fragment;

    public SavedCardSubmitListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PaymentFragment f = fragment;

        PrefsStore.putString("creditcardnumber", "");
        PrefsStore.putString("creditcardexp", "");

        Dialog dialog = new Dialog(f.getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_cvv_layout);
        dialog.show();
        dialog.setCancelable(true);
        // findViewById finds these views only after setContentView has inflated dialog_cvv_layout;
        // if the submit button is not in that layout, setting its listener throws a
        // NullPointerException.
        EditText editText = (EditText) dialog.findViewById(R.id.editTextCvv);
        Button submit = (Button) dialog.findViewById(R.id.buttonSavedCardSubmit);
        submit.setOnClickListener(new CvvValidationListener(f, editText, dialog));
    }
}
