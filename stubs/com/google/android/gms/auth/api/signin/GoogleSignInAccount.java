// Stand-in for Google Sign-In (play-services-base's signed-in account): the account a sign-in on
// the stand-in's screen (internal.SignInHubActivity) named, and the scopes it granted. Member names
// are the ones the app's code calls.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import java.util.Set;

public class GoogleSignInAccount {
    /** The account type of Google accounts on a device. */
    static final String ACCOUNT_TYPE = "com.google";

    private final String email;
    /** The scope URIs the user granted. */
    final Set<String> grantedScopes;

    GoogleSignInAccount(String email, Set<String> grantedScopes) {
        this.email = email;
        this.grantedScopes = grantedScopes;
    }

    public String getEmail() {
        return email;
    }

    /** The device account the credential asks tokens for (GoogleAuthUtil). */
    public Account getAccount() {
        return new Account(email, ACCOUNT_TYPE);
    }
}
