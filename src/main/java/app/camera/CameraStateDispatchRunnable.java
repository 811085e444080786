/*
 * Runs one of three deferred jobs picked by an integer type, with its two Object fields cast to
 * that job's arguments. The jobs are: forwarding a ready camera session to the wrapped state
 * callback, reporting an exception to a file API callback as a FileApiError built from its
 * message, or loading a group's shared media and then posting a follow-up task to the main thread.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;

import com.elvalio.api.fileApi.FileApiError;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity;

import app.chat.callback.DispatchRunnable;
import kotlin.jvm.internal.Intrinsics;
import app.contactdb.MainHandler;
import app.fileapi.callback.FileApiStringCallback;
import app.media2.MediaListViewModel;

public final class CameraStateDispatchRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public CameraStateDispatchRunnable(Object obj, Object obj2, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                ((AuthHelper.StateCallbackAdapter) this.first).wrappedCallback.onReady((CameraCaptureSession) this.second);
                return;
            case 1:
                FileApiStringCallback callback = (FileApiStringCallback) this.first;
                Exception e = (Exception) this.second;
                // Only the exception's message is passed on, not its type or stack trace.
                callback.onError(new FileApiError(e.getMessage()));
                return;
            default:
                GroupDetailsKTActivity activity = (GroupDetailsKTActivity) this.first;
                MediaListViewModel sharedMediaViewModel = (MediaListViewModel) this.second;
                Intrinsics.checkNotNull(activity, "this$0");
                Intrinsics.checkNotNull(sharedMediaViewModel, "$sharedMediaViewModel");
                // The load runs on the thread that runs this object. Because the list is stored on
                // the activity before DispatchRunnable type 3 is posted, that task runs after the
                // list is set.
                activity.sharedMediaMessageList = sharedMediaViewModel.loadMediaMessages(true, activity.getGroupId());
                MainHandler mainHandlerInstance = MainHandler.getInstance();
                DispatchRunnable dispatchRunnable = new DispatchRunnable(activity, 3);
                mainHandlerInstance.mainHandler.post(dispatchRunnable);
                return;
        }
    }
}
