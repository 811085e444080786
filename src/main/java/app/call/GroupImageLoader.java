/*
 * Reads a group's stored image path, then passes it with the target ImageView to a runnable that
 * is executed through the activity's runOnUiThread.
 */
package app.call;

import android.widget.ImageView;

import androidx.camera.camera2.internal.z2_2;

import app.groupcreate.GroupLookup;

import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;

public final class GroupImageLoader implements Runnable {
    public final AVConferenceCallActivity activity;
    public final String groupId;
    public final ImageView imageView;

    public GroupImageLoader(AVConferenceCallActivity activity,
                     String groupId,
                     ImageView imageView) {
        this.activity = activity;
        this.groupId = groupId;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        String groupImagePath = GroupLookup.findGroup(groupId).groupImagePath;
        // The ImageView is touched only inside the posted runnable, because runOnUiThread places
        // that work on the main thread.
        activity.runOnUiThread(new z2_2(groupImagePath, imageView, 8));
    }
}
