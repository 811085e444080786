/*
 * Passes a permission result back to a MediaFragment: a grant hides its placeholder and loads its
 * media, and a rejection does nothing.
 */
package app.media2;

import android.view.View;

import app.permissions.PermissionCallback;

public class MediaPermissionListener implements PermissionCallback {

    public final MediaFragment fragment;

    public MediaPermissionListener(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionRejected() {
    }

    @Override
    public void onPermissionGranted() {
        fragment.noStoragePermissionView.setVisibility(View.GONE);
        fragment.loadData();
    }
}
