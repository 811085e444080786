/*
 * Answers two separate callbacks, and the meaning of its two fields depends on which one fires. A
 * contact-fetch result treats them as the forwarding activity and the item being forwarded. If the
 * contact has usable keys, it queues a chat task; otherwise it shows one error toast. A task
 * success treats them as the drive backup API and a backup state listener, and passes the fetched
 * backup file info through.
 */
package app.callbacks2;

import android.app.Activity;
import android.text.TextUtils;

import androidx.camera.camera2.internal.n1_2;

import com.cybtel.app.R;
import com.google.android.gms.tasks.OnSuccessListener;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.backup.googledrivebackup.BackupFileInfo;
import com.elvalio.itelmobiledialer.backup.googledrivebackup.GoogleDriveChatBackupApi;
import com.elvalio.itelmobiledialer.chat.forward.MessageForwardActivity;
import com.elvalio.itelmobiledialer.contact.sync.SingleContactFetchListener;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import app.backup.BackupStateListener;

import app.forward.ChatTaskRunnable;
import app.forward.ForwardItem;

import java.util.Objects;

public final class ForwardContactCallback implements OnSuccessListener, SingleContactFetchListener {
    /**
     * Holds the forwarding activity for contact fetches, or the drive backup API for task success.
     */
    public final Object activity;
    /**
     * Holds the ForwardItem for contact fetches, or the BackupStateListener for task success.
     */
    public final Object forwardItem;

    public ForwardContactCallback(Object activity, Object forwardItem) {
        this.activity = activity;
        this.forwardItem = forwardItem;
    }

    @Override
    public void onContactFetched(Exception exc, Contact contact) {
        Activity activity = (MessageForwardActivity) this.activity;
        ForwardItem forwardItem = (ForwardItem) this.forwardItem;
        Objects.requireNonNull(activity);
        // Any fetch exception ends here with the key error, whatever the contact value.
        if (exc != null) {
            ToastUtil.showToast(activity.getString(R.string.couldNotResolveKeys));
        } else if (contact != null) {
            // Both the seed and the public key must be non-empty; a contact missing either one
            // gets the same key error toast.
            if (TextUtils.isEmpty(contact.seed) || TextUtils.isEmpty(contact.publicKey)) {
                ToastUtil.showToast(activity.getString(R.string.couldNotResolveKeys));
            } else {
                // Only a contact with both keys reaches this point; it is paired with its item and
                // queued with type 0.
                n1_2.runOnCachedPool(new ChatTaskRunnable(contact, forwardItem, 0));
            }
        } else {
            // A null contact with no exception is treated the same as a failed fetch.
            ToastUtil.showToast(activity.getString(R.string.couldNotResolveKeys));
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // The result object is cast to BackupFileInfo, so this listener must only be attached to
        // tasks that produce one.
        GoogleDriveChatBackupApi.onBackupFileInfo(
                (GoogleDriveChatBackupApi) activity, (BackupStateListener) forwardItem, (BackupFileInfo) obj);
    }
}
