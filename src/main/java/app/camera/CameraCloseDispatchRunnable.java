/*
 * Runs one of four deferred jobs picked by an integer type, with its two Object fields cast to
 * that job's arguments. The jobs are: forwarding a closed camera session to the wrapped state
 * callback, reporting an image-capture failure, delivering a string result to a file API callback,
 * or handing a member list to a group screen's list adapter.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageCapture;


import com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity;

import kotlin.jvm.internal.Intrinsics;
import app.fileapi.callback.FileApiStringCallback;

import java.util.ArrayList;
import java.util.Objects;

public final class CameraCloseDispatchRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public CameraCloseDispatchRunnable(Object obj, Object obj2, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                ((AuthHelper.StateCallbackAdapter) this.first).wrappedCallback.onClosed((CameraCaptureSession) this.second);
                return;
            case 1:
                ImageCapture capture = (ImageCapture) this.first;
                ImageCapture.l_2 imageCallback = (ImageCapture.l_2) this.second;
                ImageCapture.h_2 defaults = ImageCapture.G;
                Objects.requireNonNull(capture);
                // The failure carries code 4 and a message that names the capture object in
                // brackets.
                ImageCaptureException e = new ImageCaptureException(4, "Not bound to a valid Camera [" + capture + ']', null);
                ((ImageCapture.d) imageCallback).e.b(e);
                return;
            case 2:
                final FileApiStringCallback callback = (FileApiStringCallback) this.first;
                final String result = (String) this.second;
                callback.onComplete(result);
                return;
            default:
                GroupDetailsKTActivity activity = (GroupDetailsKTActivity) this.first;
                ArrayList groupMemberList = (ArrayList) this.second;
                // These checks throw with the captured-variable names if the activity or the list
                // is null, before the adapter is touched.
                Intrinsics.checkNotNull(activity, "this$0");
                Intrinsics.checkNotNull(groupMemberList, "$groupMemberList");
                activity.getDiffUtilGroupMemberAdapter().submitList(groupMemberList);
                return;
        }
    }
}
