package com.elvalio.itelmobiledialer.contact.list.adapter;

/**
 * One row of the contact list queries: a contacts row with its subscriber presence and block
 * state. isHeader marks a letter header row.
 */
public class QueryContactListItem {
    public String number;
    public String name;
    public String lookupKey;
    public String contactId;
    public String photoUri;
    public String processedNumber;
    public boolean isFavorite;
    public String publicKey;
    public String seed;
    public String designation;
    public String officeName;
    public boolean isDeleted;
    public boolean isSignedUp;
    public String profilePicture;
    public String profileHash;
    public String email;
    public String phoneNumber;
    public String sortOrder;
    public int onlineStatus;
    public String subscribeNumber;
    public boolean isBlocked;
    public boolean isHeader;
}
