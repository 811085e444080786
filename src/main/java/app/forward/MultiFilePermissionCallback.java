/*
 * Handles a storage permission result for a share that carries several files. On grant it reads
 * the EXTRA_STREAM URI list from the incoming intent and passes each URI, in list order, to
 * handleIncomingData. On rejection it shows a failure toast and closes the share screen.
 */
package app.forward;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.forward.ShareFromExternalAppActivity;

import app.permissions.PermissionCallback;

import java.util.ArrayList;

public class MultiFilePermissionCallback implements PermissionCallback {
    public final ShareFromExternalAppActivity activity;
    public final Intent intent;

    public MultiFilePermissionCallback(ShareFromExternalAppActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onPermissionGranted() {
        activity.markStoragePermissionRequired();
        try {
            ArrayList<Uri> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            // A share without the list extra handles nothing and leaves the screen open.
            if (uris != null) {
                for (int i = 0; i < uris.size(); i++) {
                    Uri uri = uris.get(i);
                    ShareFromExternalAppActivity.handleIncomingData(activity, uri);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionRejected() {
        Toast.makeText(activity, R.string.sorry_file_sending_failed, Toast.LENGTH_SHORT).show();
        activity.finishShareActivity();
    }
}
