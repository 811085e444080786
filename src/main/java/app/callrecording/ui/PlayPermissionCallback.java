/*
 * After h_2 reports the permission granted, plays the Alaap row's recording at position. A file
 * under /data is first copied with action code 1, after which onBindViewHolder starts playback on
 * the copy; other paths play at once. Rejection does nothing.
 */
package app.callrecording.ui;

import app.callrecording.ui.CallRecordingAdapter.CallRecordingViewHolder;
import app.permissions.PermissionCallback;

public class PlayPermissionCallback implements PermissionCallback {

    public final int position;
    public final CallRecordingAdapter adapter;
    public final CallRecordingViewHolder holder;

    public PlayPermissionCallback(CallRecordingAdapter adapter, int position, CallRecordingViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onPermissionGranted() {
        // recordings under /data are copied to external storage before playback
        if (CallRecordingAdapter.isInternalPath(adapter, adapter.getItem(position).filePath)) {
            CallRecordingAdapter.copyRecording(adapter, holder, position, 1);
        } else {
            adapter.playRecording(position, holder);
        }
    }

    @Override
    public void onPermissionRejected() {
    }

}
