/*
 * Downloads a profile picture without passing a number, and on success treats it as the user's own
 * picture. The callback removes the own number from the service's pending-ack list, sends a local
 * image-updated broadcast and adds the number to two static updated-number sets. It sends an
 * info-status broadcast when the number is known and then saves the picture hash in encrypted
 * preferences. A failed download is only logged.
 */
package app.dialer.tasks;

import android.content.Intent;
import android.support.v4.media.e_2;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elvalio.api.fileApi.FileApiError;
import com.elvalio.itelmobiledialer.ims.IMSPeopleSelectionActivity;
import com.elvalio.itelmobiledialer.service.DialerService;

import app.account2.PrefsStore;
import app.account2.UserSession;
import app.fileapi.callback.FileApiCallback;
import app.media.images.ImageFiles;
import app.account.ProfileApi;
import app.ui.helpers.ProfileImageCache;

import java.util.Objects;

import timber.log.Timber;

public class ProfilePicDownloadTask implements Runnable {
    public final DialerService service;
    public final String picHash;

    public ProfilePicDownloadTask(DialerService dialerService, String picHash) {
        this.service = dialerService;
        this.picHash = picHash;
    }

    @Override
    public void run() {
        // Progress reports are ignored; only the error and complete callbacks do work.
        ProfileApi.downloadImage(this.service, null, new FileApiCallback() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onError(FileApiError fileApiError) {
                // The log line names the own number, not the hash. The requireNonNull call checks
                // only the service reference.
                StringBuilder builder = e_2.f("Profile picture downliad failed for ");
                Objects.requireNonNull(ProfilePicDownloadTask.this.service);
                Timber.i(builder.append(UserSession.getMyNumber()).toString(), new Object[0]);
            }

            @Override
            public void onComplete(String path) {
                // The pending acknowledgement is cleared first, before any broadcast goes out.
                ProfilePicDownloadTask.this.service.pendingAckList.remove(UserSession.getMyNumber());
                ImageFiles imageFiles = new ImageFiles(ProfilePicDownloadTask.this.service);
                Objects.requireNonNull(ProfilePicDownloadTask.this.service);
                String myNumber = UserSession.getMyNumber();
                Intent intent = e_2.a("com.elvalio.itelmobiledialer.messageintent", "image_updated", myNumber);
                imageFiles.localBroadcastManager.sendBroadcast(intent);
                ProfileImageCache.updatedNumbers.add(myNumber);
                IMSPeopleSelectionActivity.updatedNumbers.add(myNumber);
                // The info-status broadcast goes out only when the own number is known.
                if (myNumber != null) {
                    Intent statusIntent = e_2.a("com.elvalio.dialer.dialpad_intent_filter", "com.elvalio.itelmobiledialer.message.update_info_status", "info_update_success");
                    LocalBroadcastManager.getInstance(imageFiles.context).sendBroadcast(statusIntent);
                }
                try {
                    // The hash is saved last, after the broadcasts. If saving throws, the
                    // exception is printed and swallowed instead of reaching the file API's
                    // caller.
                    PrefsStore.putEncryptedText("mypichash", ProfilePicDownloadTask.this.picHash);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
