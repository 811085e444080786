package com.elvalio.itelmobiledialer.processor.contactsearch;

import android.text.TextUtils;

/**
 * One result of a directory search (answered by the signalling server): who, with office
 * details. Results are sorted by sortKey (the name) and are equal when their numbers are.
 */
public class ContactEntry {
    public final String lookupKey;
    public final String phoneNumber;
    public final String name;
    public final String designation;
    public final String officeName;
    public final String pin;
    public final String location;
    public final String photoUrl;
    public final String sortKey;

    public ContactEntry(String lookupKey, String phoneNumber, String name, String designation, String officeName,
                        String pin, String location, String photoUrl) {
        this.lookupKey = lookupKey == null ? "" : lookupKey;
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.designation = designation;
        this.officeName = officeName;
        this.pin = pin;
        this.location = location;
        this.photoUrl = photoUrl;
        this.sortKey = name == null ? "" : name.toLowerCase();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ContactEntry && TextUtils.equals(phoneNumber, ((ContactEntry) o).phoneNumber);
    }

    @Override
    public int hashCode() {
        return phoneNumber == null ? 0 : phoneNumber.hashCode();
    }
}
