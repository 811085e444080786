package poll;

import android.text.Editable;
import android.text.TextWatcher;
import com.elvalio.itelmobiledialer.chat.pollMessage.PollEditText;

/**
 * Watches one option field of the poll creation screen and reports its text, with the option's
 * index, to the field's listener after every change.
 */
public class PollTextWatcher implements TextWatcher {
    public final PollEditText editText;

    public PollTextWatcher(PollEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editText.listener != null) {
            editText.listener.onResult(editText.pollIndex, s == null ? "" : s.toString());
        }
    }
}
