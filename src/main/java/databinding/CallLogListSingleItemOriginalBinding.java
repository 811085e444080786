package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding.ChatItemBinding;

/**
 * Call log row (original variant), bound by ChatItemBinding: name, number, date, call type icon
 * and the row's call, video, message, copy and add-contact actions.
 */
public class CallLogListSingleItemOriginalBinding extends ChatItemBinding {
    public CallLogListSingleItemOriginalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
