/*
 * Packs one of two deferred jobs into a single Runnable with three untyped arguments, chosen by
 * taskId. Id 0 installs a LongPressTouchListener on the activity's capture button. Any other id
 * stores a file path for a message in the database and updates that message's delivery status. The
 * arguments must have the types the chosen branch casts to, or run throws ClassCastException.
 */
package app.camera2;

import android.os.Handler;
import android.widget.ImageView;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.cameraAndImage.FullscreenCameraCaptureActivity;

import app.chat.MessageRepository;
import app.database.dao.MessageGroupDao;

import java.io.File;

/**
 * Runs one of two tasks, selected by the task id.
 */
public final class TaskRunnable implements Runnable {

    public final Object firstArg, secondArg, thirdArg;
    public final int taskId;

    public TaskRunnable(Object first, Object second, Object third, int taskId) {
        this.taskId = taskId;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                FullscreenCameraCaptureActivity fullscreenCameraCaptureActivity = (FullscreenCameraCaptureActivity) firstArg;
                Handler handler = (Handler) secondArg;
                Runnable runnable = (Runnable) thirdArg;

                ImageView imageView = fullscreenCameraCaptureActivity.captureButton;
                if (imageView != null) {
                    // With a null captureButton the listener is never attached and the task ends
                    // silently.
                    imageView.setOnTouchListener(new LongPressTouchListener(handler, runnable, fullscreenCameraCaptureActivity));
                }
                return;
            default:
                String mx_message_id1 = (String) firstArg;
                File finalFile = (File) secondArg;
                String message_id1 = (String) thirdArg;

                MessageRepository instance = MessageRepository.instance;
                String path = finalFile.getAbsolutePath();
                ((MessageGroupDao) AppDatabase.getInstance().messageDao()).updateFilePath(mx_message_id1, path);
                // Broadcast messages get a second update whose first argument is the id plus the
                // "_broadcast_im_%" suffix.
                if (instance.isBroadcastCallerId(mx_message_id1)) {
                    ((MessageGroupDao) AppDatabase.getInstance().messageDao()).updateFilePath(mx_message_id1 + "_broadcast_im_%", path);
                }
                // Status is updated with message_id1, a different argument from the id used for
                // the file path.
                instance.updateMessageDeliveryStatus(message_id1, 2);
        }
    }

}
