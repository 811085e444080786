// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry here
// serves: phone sign-in without a server. A code is "sent" for any number, and signing in with
// the verification id and a code gives a user for that number. Member names are the ones the
// app's code calls.
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;

public class FirebaseUser {
    private final String uid;
    private final String phoneNumber;

    FirebaseUser(String uid, String phoneNumber) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
    }

    public String getUid() {
        return uid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /** The app the user belongs to; the stand-in keeps none. */
    public FirebaseApp x0() {
        return null;
    }
}
