/*
 * Runs one of six deferred actions chosen by kind: passing a camera-available event to a delegate,
 * starting a file download, reporting a JSON parse failure to a download callback, updating stored
 * message content, showing dialer info text, or sending a group subject update through every
 * registered service callback. The two-argument String constructor fixes kind to 3.
 */
package app.camera;

import android.view.View;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.chat.MessageRepository;
import app.database.dao.GroupDaoImpl;
import app.dialer.tasks.MessageSender;
import app.media.images.DownloadCallback;
import app.settings.AccountConfig;
import app.callback.DialerServiceCallback;
import app.upload.ApiRequest;
import app.upload.IonRequests;
import app.upload.UploadThread;
import app.upload.UploadManager;
import dialer.input.DialerFragment;
import dialer.input.NumberTextWatcher;

import java.util.Objects;

import org.json.JSONException;

import timber.log.Timber;

public final class MixedActionRunnable implements Runnable {
    // Selects which action run() performs on the target.
    public final int kind;
    public final Object target;
    public final Object v2;

    public MixedActionRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.v2 = obj2;
    }

    /**
     * v2 gets the first string and target the second. Case 3 passes v2 then target, so the
     * arguments reach updateMessageContent in constructor order.
     */
    public MixedActionRunnable(String str, String str2) {
        this.kind = 3;
        this.v2 = str;
        this.target = str2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CameraManagerCompat.ExecutorAvailabilityCallback executorAvailabilityCallback = (CameraManagerCompat.ExecutorAvailabilityCallback) this.target;
                executorAvailabilityCallback.delegate.onCameraAvailable((String) this.v2);
                return;
            case 1:
                UploadThread uploadDownloadThread = (UploadThread) this.target;
                ApiRequest apiRequest = (ApiRequest) this.v2;
                Objects.requireNonNull(uploadDownloadThread);
                if (UploadManager.debugEnabled) {
                    Timber.tag("FileApi").i("UploadDownloadThread: makeDownloadRequest() requestParam: \n" + apiRequest, new Object[0]);
                }
                try {
                    // The retry count starts at 0. Any exception is printed and sent to the
                    // request's callback when both request and callback are present.
                    IonRequests.downloadFileWithRetry(apiRequest, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!(apiRequest == null || apiRequest.callback == null)) {
                        apiRequest.callback.onError(e);
                    }
                }
                return;
            case 2:
                DownloadCallback downloadCallback = (DownloadCallback) this.target;
                downloadCallback.onFailure((JSONException) this.v2);
                return;
            case 3:
                MessageRepository.instance.updateMessageContent((String) this.v2, (String) this.target);
                return;
            case 4:
                NumberTextWatcher numberTextWatcher = (NumberTextWatcher) this.target;
                DialerFragment dialerFragment = numberTextWatcher.owner;
                String text = (String) this.v2;
                // Sets the text and makes the info line visible; as Android view calls, these must
                // run on the UI thread.
                dialerFragment.infoText.setText(text);
                dialerFragment.infoText.setVisibility(View.VISIBLE);
                return;
            default:
                MessageSender messageSender = (MessageSender) this.target;
                String[] params = (String[]) this.v2;
                Objects.requireNonNull(messageSender);
                // Mode precedence: the default, then params[2] if present, then 1 when recharge is
                // enabled, then 1 for a group of type 0. Example: {"g1", "Trip", "2"} with
                // recharge off and group type 3 gives mode 2 and groupType "3".
                int mode = PhoneNumberFormatter.getDefaultDeliveryMode();
                // When present, params[2] must be numeric; Integer.parseInt throws
                // NumberFormatException otherwise.
                if (params != null && params.length >= 3) {
                    mode = Integer.parseInt(params[2]);
                }
                if (AccountConfig.rechargeEnabled) {
                    mode = 1;
                }
                // A null or empty group id sends nothing.
                if (!(params == null || params[0] == null || params[0].length() == 0)) {
                    String groupId = params[0];
                    Group group = ((GroupDaoImpl) AppDatabase.getInstance().groupDao()).getGroupById(groupId);
                    // An unknown group keeps type "1" and the mode chosen so far.
                    String groupType = "1";
                    if (group != null) {
                        groupType = "" + group.groupType;
                        if (group.groupType == 0) {
                            mode = 1;
                        }
                    }
                    SIPProvider sipProvider = messageSender.sipProvider;
                    String recipient = params[0];
                    String subject = params[1];
                    for (DialerServiceCallback dialerServiceCallback : sipProvider.callbacks) {
                        // The group id is passed both as recipient and as the third argument, and
                        // each registered callback receives the same update.
                        dialerServiceCallback.sendGroupUpdate(recipient, subject, recipient, "", groupType, mode, MessageStatus.IM_GROUP_UPDATE_SUBJECT_CHANGE, MessageType.IM_GROUP_UPDATE_SEND);
                    }
                    return;
                }
                return;
        }
    }
}
