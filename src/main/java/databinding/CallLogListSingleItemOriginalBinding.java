package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding.ContactItemBinding4;

/**
 * Call log row (original variant): the same call log item, with the same views and actions, as the
 * vertex row.
 */
public class CallLogListSingleItemOriginalBinding extends ContactItemBinding4 {
    public CallLogListSingleItemOriginalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
