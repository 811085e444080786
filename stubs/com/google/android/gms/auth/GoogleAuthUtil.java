// Stand-in for Google's token service as play-services-auth-base's GoogleAuthUtil reaches it
// (through Google Play services on the device). GoogleAccountCredential (google-api-client-android)
// asks it for an OAuth2 token: the account signed in through the Google Sign-In stand-in gets one
// for the scopes that sign-in granted; the token names the account and those scopes, and the Drive
// stand-in (localserver.DriveServer) reads them from it. Member names are the ones the credential
// calls.
package com.google.android.gms.auth;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    /**
     * A token for "oauth2:scope1 scope2 ..." on behalf of the account; refused (as the library
     * refuses a grant the user still has to give) unless that account signed in and granted them.
     */
    public static String getToken(Context context, String accountName, String scope) throws IOException, GoogleAuthException {
        String scopes = (scope.startsWith("oauth2:") ? scope.substring("oauth2:".length()) : scope).trim();
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null || !account.getEmail().equals(accountName)) {
            throw new GoogleAuthException("BadUsername");
        }
        for (String s : scopes.split("\\s+")) {
            if (!GoogleSignIn.hasPermissions(account, new Scope(s))) {
                throw new UserRecoverableAuthException("NeedPermission", new Intent());
            }
        }
        return Base64.encodeToString((accountName + " " + scopes).getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /** Tokens are made afresh on each request here, so there is no cached one to drop. */
    public static void clearToken(Context context, String token) {
    }
}
