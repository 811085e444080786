package com.elvalio.itelmobiledialer.contact.picker;

import java.lang.ref.WeakReference;

import app.contacts.list.ContactListItem;

/**
 * Hands a contact row tapped for selection to the contact picker on screen, which picks it at
 * once (limit of one) or ticks and unticks it.
 */
public final class ContactSelectionHandler {
    /** The picker on screen; it sets itself when it opens. */
    public static WeakReference<ContactPickerActivity> picker = new WeakReference<>(null);

    private ContactSelectionHandler() {
    }

    public static void onContactSelected(ContactListItem item) {
        ContactPickerActivity activity = picker.get();
        if (activity != null && !activity.isFinishing()) {
            activity.onItemClicked(item);
        }
    }
}
