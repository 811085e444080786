// Stand-in for Google Sign-In (play-services-auth / play-services-base, whose sign-in needs Google
// Play services on the device): the options of a sign-in, that is whether the e-mail is asked for
// and which scopes. Member names are the ones the app's code calls.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.LinkedHashSet;
import java.util.Set;

public class GoogleSignInOptions {
    /** The basic profile, as the library's default sign-in asks for it. */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new Builder().requestScopes(new Scope("profile")).build();

    final boolean email;
    /** The scope URIs asked for. */
    final Set<String> scopes;

    GoogleSignInOptions(boolean email, Set<String> scopes) {
        this.email = email;
        this.scopes = scopes;
    }

    public static final class Builder {
        private boolean email;
        private final Set<String> scopes = new LinkedHashSet<>();

        public Builder() {
        }

        /** Starts from what the given options ask for. */
        public Builder(GoogleSignInOptions options) {
            email = options.email;
            scopes.addAll(options.scopes);
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... more) {
            scopes.add(scope.getScopeUri());
            for (Scope s : more) {
                scopes.add(s.getScopeUri());
            }
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(email, new LinkedHashSet<>(scopes));
        }
    }
}
