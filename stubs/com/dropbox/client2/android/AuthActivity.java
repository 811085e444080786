// Stand-in for the Dropbox Android SDK (com.dropbox.client2, com.dropbox.chooser; not served by any
// registry here): no Dropbox service. Member names are the ones the app's code calls.
package com.dropbox.client2.android;

import android.app.Activity;
import android.os.Bundle;

/** The sign-in screen: with no Dropbox service it ends at once and no token is stored. */
public class AuthActivity extends Activity {
    /** Checks the app's signature against the Dropbox app's; none is installed. */
    public interface c_2 {
        boolean isTrusted();
    }

    public static c_2 i = () -> false;
    static String appKey;

    /** Sets what the next start of this screen signs in with. */
    public static void e(String appKey, String webHost, String apiType, String desiredUid) {
        AuthActivity.appKey = appKey;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
