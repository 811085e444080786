/*
 * After h_2 reports the permission granted, shares the recording at position through a chooser. A
 * file under /data is first copied with action code 3, so shareRecording runs from
 * onBindViewHolder on the copy; other paths are shared at once. Rejection does nothing.
 */
package app.callrecording.ui;

import app.callrecording.ui.CallRecordingAdapter.CallRecordingViewHolder;
import app.permissions.PermissionCallback;

public class SharePermissionCallback implements PermissionCallback {

    public final int position;
    public final CallRecordingAdapter adapter;
    public final CallRecordingViewHolder holder;

    public SharePermissionCallback(CallRecordingAdapter adapter, int position, CallRecordingViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onPermissionGranted() {
        // recordings under /data are copied to external storage first
        if (CallRecordingAdapter.isInternalPath(adapter, adapter.getItem(position).filePath)) {
            CallRecordingAdapter.copyRecording(adapter, holder, position, 3);
        } else {
            adapter.shareRecording(position);
        }
    }

    @Override
    public void onPermissionRejected() {
    }

}
