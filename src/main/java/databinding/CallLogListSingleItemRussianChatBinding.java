package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding.ContactRowBinding2;

/**
 * Call log row (russian chat variant), bound by ContactRowBinding2.
 */
public class CallLogListSingleItemRussianChatBinding extends ContactRowBinding2 {
    public CallLogListSingleItemRussianChatBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
