// Stand-in for the Dropbox Android SDK (com.dropbox.client2, com.dropbox.chooser; not served by any
// registry here): no Dropbox service. Member names are the ones the app's code calls.
package com.dropbox.chooser.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/** Opens the Dropbox app's chooser; without that app nothing is chosen. */
public class DbxChooser {
    public enum ResultType {
        PREVIEW_LINK("com.dropbox.android.intent.action.GET_PREVIEW"),
        DIRECT_LINK("com.dropbox.android.intent.action.GET_DIRECT"),
        FILE_CONTENT("com.dropbox.android.intent.action.GET_CONTENT");

        public final String action;

        ResultType(String action) {
            this.action = action;
        }
    }

    private final String appKey;
    /** The chooser action to ask for. */
    public String a = ResultType.FILE_CONTENT.action;

    public DbxChooser(String appKey) {
        this.appKey = appKey;
    }

    /** Starts the chooser for a result from host (an Activity or a Fragment). */
    public void a(Object host, int requestCode) {
        Intent intent = new Intent(a).putExtra("EXTRA_APP_KEY", appKey);
        try {
            if (host instanceof Fragment) {
                ((Fragment) host).startActivityForResult(intent, requestCode);
            } else if (host instanceof Activity) {
                ((Activity) host).startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            // No Dropbox app: nothing to choose from.
        }
    }
}
