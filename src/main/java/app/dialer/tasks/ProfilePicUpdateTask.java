/*
 * Downloads the profile picture for a given number. When the download completes, it removes that
 * number from the service's pending-ack list and queues an a0_2 task with the number and the tag
 * on a cached pool. It then sends a local broadcast to the dashboard saying that someone's picture
 * changed. A failed download is only logged with the number.
 */
package app.dialer.tasks;

import android.content.Intent;
import android.support.v4.media.e_2;

import androidx.camera.camera2.internal.a0_2;
import androidx.camera.camera2.internal.n1_2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elvalio.api.fileApi.FileApiError;
import com.elvalio.itelmobiledialer.service.DialerService;

import app.fileapi.callback.FileApiCallback;
import app.account.ProfileApi;

import java.util.Objects;

import timber.log.Timber;

public class ProfilePicUpdateTask implements Runnable {
    public final String number;
    public final String tag;
    public final DialerService service;

    public ProfilePicUpdateTask(DialerService dialerService, String number, String tag) {
        this.service = dialerService;
        this.number = number;
        this.tag = tag;
    }

    @Override
    public void run() {
        ProfileApi.downloadImage(this.service, this.number, new FileApiCallback() {

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onError(FileApiError fileApiError) {
                Timber.i(e_2.f("Profile picture downliad failed for ").append(ProfilePicUpdateTask.this.number).toString(), new Object[0]);
            }

            @Override
            public void onComplete(String path) {
                // The pending acknowledgement is removed before the follow-up task is queued and
                // before the broadcast.
                ProfilePicUpdateTask.this.service.pendingAckList.remove(ProfilePicUpdateTask.this.number);
                n1_2.runOnCachedPool(new a0_2(ProfilePicUpdateTask.this.number, ProfilePicUpdateTask.this.tag, 3));
                DialerService dialerService = ProfilePicUpdateTask.this.service;
                Objects.requireNonNull(dialerService);
                // LocalBroadcastManager delivers this intent only to receivers registered inside
                // this process.
                Intent intent = new Intent("com.elvalio.itelmobiledialer.dashboardintent");
                intent.putExtra("TYPE_SOMEONE_HAS_CHANGED_PROFILE_PICTURE", true);
                LocalBroadcastManager.getInstance(dialerService).sendBroadcast(intent);
            }
        });
    }
}
