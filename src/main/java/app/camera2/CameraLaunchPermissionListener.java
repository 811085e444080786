/*
 * Once the permission request it is given succeeds, broadcasts an intent with a true flag and then
 * opens the fullscreen camera capture screen from the given fragment; rejection does nothing.
 */
package app.camera2;

import android.content.Intent;

import app.permissions.PermissionCallback;

import broadcast.DialerBroadcaster;

import com.elvalio.itelmobiledialer.chat.cameraAndImage.FullscreenCameraCaptureActivity;

public class CameraLaunchPermissionListener implements PermissionCallback {

    public final ConfideMessageFactory fragment;

    public CameraLaunchPermissionListener(final ConfideMessageFactory fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionGranted() {
        final Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra("process_un_downlad_file_lack_of_storage_permission", true);
        DialerBroadcaster.send(intent);
        final Intent cameraStarter =
                new Intent(this.fragment.getActivity(), FullscreenCameraCaptureActivity.class);
        // The capture result comes back to this fragment's onActivityResult with request code 55.
        fragment.startActivityForResult(cameraStarter, 55);
    }

    @Override
    public void onPermissionRejected() {

    }
}
