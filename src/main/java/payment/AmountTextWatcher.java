package payment;

import android.text.Editable;
import android.text.TextWatcher;

import com.elvalio.itelmobiledialer.recharge.RechargeCardActivity;

/**
 * Keeps the recharge-card submit button in step with the card field: enabled while the field
 * holds text, disabled while it is empty (onSubmit also returns early on an empty field).
 */
public final class AmountTextWatcher implements TextWatcher {
    public final RechargeCardActivity activity;

    public AmountTextWatcher(RechargeCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        RechargeCardActivity.setSubmitEnabled(activity, s.length() > 0);
    }
}
