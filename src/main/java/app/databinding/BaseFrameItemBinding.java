/*
 * Abstract binding for a list row whose root is a FrameLayout, with a public ContactListItem slot
 * whose setter subclasses must supply.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.contacts.list.ContactListItem;

public abstract class BaseFrameItemBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout rootFrame;

    /**
     * This field is public and not final, so callers can read or overwrite it directly without
     * going through setItem. It stays null until something assigns it.
     */
    public ContactListItem item;

    public BaseFrameItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout rootFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFrame = rootFrame;
    }

    public abstract void setItem(@Nullable ContactListItem item);
}
