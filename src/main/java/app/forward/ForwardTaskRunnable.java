/*
 * Runs one of three tasks chosen by kind. Kind 0 walks every selected forward target. It sends the
 * selected messages directly unless recharge is enabled and SIPProvider reports e2eSupport 1. In
 * that case it sends only when the peer's or group's keys are stored, and otherwise starts a key
 * fetch with a callback instead of sending. After the loop it posts a finishing runnable to the UI
 * thread. Kind 1 removes remote ICE candidates from the peer connection for a peer id, and any
 * other kind logs and hands a friend-joined notifier to n1_2.runOnCachedPool.
 */
package app.forward;

import android.app.ProgressDialog;
import android.text.TextUtils;

import androidx.camera.camera2.internal.n1_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;
import com.elvalio.itelmobiledialer.appDatabase.entities.Subscriber;
import com.elvalio.itelmobiledialer.apprtc.RtcCallManager;
import com.elvalio.itelmobiledialer.chat.forward.MessageForwardActivity;
import com.elvalio.itelmobiledialer.chat.group.sync.GroupDetailsApi;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncApi;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import app.callbacks2.ForwardContactCallback;
import app.chat2.MessageSelection;
import app.chatwindow.MessageSender;
import app.database.dao.GroupDaoImpl;
import app.database.dao.SubscriberDaoImpl;
import app.push.FriendJoinedNotifier;
import app.push.PushReceiver;
import app.settings.AccountConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

import org.webrtc.IceCandidate;

import timber.log.Timber;

public final class ForwardTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ForwardTaskRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        Runnable runnable;
        switch (this.kind) {
            case 0:
                MessageForwardActivity messageForwardActivity = (MessageForwardActivity) this.first;
                ProgressDialog progressDialog = (ProgressDialog) this.second;
                MessageSender.Config2 config = (MessageSender.Config2) this.third;
                int i = MessageForwardActivity.DEFAULT_VALUE;

                // Runs once per selected item; the while(true) loop with its break behaves like a
                // plain hasNext loop.
                Iterator<ForwardItem> it = SelectionManager.INSTANCE.selectedItems.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ForwardItem next = it.next();
                    // Without recharge, or with e2eSupport not 1, items are sent with the last
                    // flag false and no keys are checked.
                    if (!AccountConfig.rechargeEnabled || SIPProvider.S().e2eSupport != 1) {
                        if (next.groupId == null) {
                            MessageSelection.sendSelectedMessages(next.phoneNumber, false, false);
                        } else {
                            MessageSelection.sendSelectedMessages(next.groupId, true, false);
                        }
                    } else if (SIPProvider.S().e2eSupport == 1) {
                        // Encrypted sending needs the peer's keys; fetch them when missing.
                        String groupId = next.groupId;
                        // A null groupId means a one-to-one target addressed by phoneNumber.
                        if (groupId == null) {
                            Subscriber subscriber = ((SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao()).findByNumber(next.phoneNumber);
                            // A missing subscriber, or an empty seed or public key, starts
                            // getByPin with ForwardContactCallback instead, and nothing is sent
                            // for this item here.
                            if (subscriber == null || TextUtils.isEmpty(subscriber.buddySeed) || TextUtils.isEmpty(subscriber.buddyPublicKey)) {
                                ContactSyncApi.getInstance().getByPin(next.phoneNumber, new ForwardContactCallback(messageForwardActivity, next));
                            } else {
                                MessageSelection.sendSelectedMessages(next.phoneNumber, false, true);
                            }
                        } else {
                            Group group = ((GroupDaoImpl) AppDatabase.getInstance().groupDao()).getGroupById(groupId);
                            // Groups need all three of public key, seed and private key; if any is
                            // empty, the resolving-keys toast is shown and group details are
                            // requested instead of sending.
                            if (group == null || TextUtils.isEmpty(group.buddyPublicKey) || TextUtils.isEmpty(group.buddySeed) || TextUtils.isEmpty(group.groupPrivateKey)) {
                                ToastUtil.show(messageForwardActivity.getString(R.string.resolvingEndToEndEncryptionKeys), true);
                                GroupDetailsApi.getInstance().get(next.groupId, new com.koushikdutta.async.future.l_2(messageForwardActivity, next));
                            } else {
                                MessageSelection.sendSelectedMessages(next.groupId, true, true);
                            }
                        }
                    }
                }
                // Posted once the loop has handled every item, whether it sent directly or only
                // started a key fetch.
                runnable = new androidx.camera.camera2.internal.n_2(messageForwardActivity, progressDialog, config, 1);
                messageForwardActivity.runOnUiThread(runnable);
                break;
            case 1:
                CallFrameGUIActivityAppRTC callFrameGUIActivityAppRTC = (CallFrameGUIActivityAppRTC) this.first;
                String peerId = (String) this.second;
                IceCandidate[] iceCandidateArr = (IceCandidate[]) this.third;
                // Peer connections are looked up by peerId; an unknown id is logged as an error
                // and its candidates are dropped.
                RtcCallManager rtcCallManager = callFrameGUIActivityAppRTC.rtcClient.peerConnections.get(peerId);
                if (rtcCallManager == null) {
                    Timber.e("Received ICE candidate removals for a non-initialized peer connection.", new Object[0]);
                    return;
                }
                Timber.w("onRemoteIceCandidatesRemoved removed candidates: " + Arrays.toString(iceCandidateArr), new Object[0]);
                rtcCallManager.removeRemoteIceCandidates(iceCandidateArr);
                return;
            default:
                PushReceiver pushReceiver = (PushReceiver) this.first;
                String number = (String) this.second;
                // Only the first element is used as the message, so an empty array throws
                // ArrayIndexOutOfBoundsException.
                String[] strArr = (String[]) this.third;
                ArrayList<String> arrayList = PushReceiver.handledCallIds;
                // A null receiver fails here, before anything is logged or scheduled.
                Objects.requireNonNull(pushReceiver);
                String message = strArr[0];
                Timber.i("showFriendJoinedNotification number " + number + " message " + message, new Object[0]);
                runnable = new FriendJoinedNotifier(pushReceiver, message, number);
                n1_2.runOnCachedPool(runnable);
                break;
        }
    }
}
