/*
 * Handles a storage permission result for a share that carries a single file. On grant it reads
 * one URI from EXTRA_STREAM and passes it to handleIncomingData. On rejection it shows a failure
 * toast and closes the share screen.
 */
package app.forward;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.forward.ShareFromExternalAppActivity;

import app.permissions.PermissionCallback;

public class SingleFilePermissionCallback implements PermissionCallback {
    public final ShareFromExternalAppActivity activity;
    public final Intent intent;

    public SingleFilePermissionCallback(ShareFromExternalAppActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onPermissionGranted() {
        activity.markStoragePermissionRequired();
        // The URI is not checked, so a missing extra passes null on to handleIncomingData.
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        ShareFromExternalAppActivity.handleIncomingData(activity, uri);
    }

    @Override
    public void onPermissionRejected() {
        Toast.makeText(activity, R.string.sorry_file_sending_failed, Toast.LENGTH_SHORT).show();
        activity.finishShareActivity();
    }
}
