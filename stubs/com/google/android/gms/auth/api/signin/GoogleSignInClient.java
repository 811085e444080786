// Stand-in for Google Sign-In (play-services-auth's client): the intent of its sign-in screen,
// which is the stand-in's own screen (internal.SignInHubActivity) here. Member names are the ones
// the app's code calls.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import java.util.ArrayList;

public class GoogleSignInClient {
    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    /** The sign-in screen, told which scopes to ask the user for. */
    public Intent getSignInIntent() {
        ArrayList<String> scopes = new ArrayList<>(options.scopes);
        if (options.email) {
            scopes.add(GoogleSignIn.SCOPE_EMAIL);
        }
        return new Intent(activity, SignInHubActivity.class)
                .putStringArrayListExtra(SignInHubActivity.EXTRA_SCOPES, scopes);
    }
}
