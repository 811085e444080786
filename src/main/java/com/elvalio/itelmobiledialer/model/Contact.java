package com.elvalio.itelmobiledialer.model;

/**
 * A contact as the member pickers hold it: a copy of the stored contact, so that picking and
 * unpicking never touches the database entity.
 */
public class Contact extends com.elvalio.itelmobiledialer.appDatabase.entities.Contact {

    public Contact(com.elvalio.itelmobiledialer.appDatabase.entities.Contact source) {
        super();
        number = source.number;
        name = source.name;
        lookupKey = source.lookupKey;
        contactId = source.contactId;
        photoUri = source.photoUri;
        processedNumber = source.processedNumber;
        isFavorite = source.isFavorite;
        publicKey = source.publicKey;
        seed = source.seed;
        designation = source.designation;
        officeName = source.officeName;
        isDeleted = source.isDeleted;
        isSignedUp = source.isSignedUp;
        profilePicture = source.profilePicture;
        profileHash = source.profileHash;
        email = source.email;
        phoneNumber = source.phoneNumber;
        sortOrder = source.sortOrder;
    }
}
