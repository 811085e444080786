// Stand-in for Google Sign-In (play-services-auth, whose sign-in screen needs Google Play services
// on the device and ends with status 12500 without them). The stand-in's screen
// (internal.SignInHubActivity) signs in the account the user types and grants the scopes the app
// asked for; the signed-in account is kept in the app's own preferences, as the library keeps it,
// so clearing the app's data signs it out. GoogleAuthUtil hands out tokens for what it granted.
// Member names are the ones the app's code calls.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class GoogleSignIn {
    /** The scope an e-mail request stands for. */
    public static final String SCOPE_EMAIL = "email";
    /** The library's status code for a sign-in the user left. */
    public static final int SIGN_IN_CANCELLED = 12501;
    /** Result extras of the sign-in screen. */
    public static final String EXTRA_EMAIL = "googleSignInAccount";
    public static final String EXTRA_GRANTED = "grantedScopes";
    /** Where the signed-in account is kept (the library's own preferences file). */
    private static final String PREFS = "com.google.android.gms.signin";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** The account the sign-in screen returned, or the failure of a sign-in the user left. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        if (email == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        return Tasks.forResult(new GoogleSignInAccount(email, new LinkedHashSet<>(data.getStringArrayListExtra(EXTRA_GRANTED))));
    }

    /** The account signed in last on this install, or null. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        String email = prefs.getString("email", null);
        if (email == null) {
            return null;
        }
        return new GoogleSignInAccount(email, new LinkedHashSet<>(Arrays.asList(prefs.getString("scopes", "").split(" "))));
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        for (Scope scope : scopes) {
            if (!account.grantedScopes.contains(scope.getScopeUri())) {
                return false;
            }
        }
        return true;
    }

    /** Called by the sign-in screen: this account is signed in with these scopes granted. */
    public static void signIn(Context context, String email, Set<String> granted) {
        prefs(context).edit().putString("email", email).putString("scopes", String.join(" ", granted)).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
