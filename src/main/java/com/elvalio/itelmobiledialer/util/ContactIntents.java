package com.elvalio.itelmobiledialer.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.ContactsContract;

/**
 * Hands contact work to the phone's contacts app: save a number as a new or existing contact,
 * create an empty one, or pick one.
 */
public final class ContactIntents {
    public static final int REQUEST_PICK_CONTACT = 4101;

    private ContactIntents() {
    }

    /** Opens the contacts app's "add to contact" screen with the number filled in. */
    public static void addContact(Activity activity, String number) {
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
        start(activity, intent);
    }

    public static void addToContacts(Activity activity, String number) {
        addContact(activity, number);
    }

    /** Opens the contacts app's new contact screen. */
    public static void openNewContact(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        start(activity, intent);
    }

    /** Lets the user pick a phone number from the contacts app; the result comes back with REQUEST_PICK_CONTACT. */
    public static void pickContact(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        try {
            activity.startActivityForResult(intent, REQUEST_PICK_CONTACT);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("No contacts app found");
        }
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("No contacts app found");
        }
    }
}
