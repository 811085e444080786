package com.elvalio.itelmobiledialer.contact.picker;

import java.util.List;

/**
 * Receives the contacts picked in ContactPickerActivity: their numbers, and the picked
 * ContactListItem rows in the same order.
 */
public interface ContactPickerCallback {
    void onContactsPicked(List numbers, List items);
}
