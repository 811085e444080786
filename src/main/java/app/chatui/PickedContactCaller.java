/*
 * Starts a call to the first contact returned by the contact picker from the chat list.
 */
package app.chatui;

import androidx.fragment.app.Fragment;

import app.chat.model.CallLauncher;

import java.util.List;
import java.util.Objects;

public final class PickedContactCaller implements com.elvalio.itelmobiledialer.contact.picker.ContactPickerCallback {
    public final ChatListFragment fragment;

    public PickedContactCaller(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onContactsPicked(List number, List list2) {
        Fragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        // Only the first picked entry is used, and it must be a String. An empty list throws
        // IndexOutOfBoundsException, and the second list is ignored.
        CallLauncher.launch(fragment.getContext(), (String) number.get(0), false, false, false, false);
    }
}
