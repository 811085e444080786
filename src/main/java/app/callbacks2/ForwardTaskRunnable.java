/*
 * Runs one of two jobs chosen by taskType, and the three Object fields are cast to different types
 * for each. Type 0 compares the current chat data with the drive backup. Any other value forwards
 * the selected messages to every item in the shared SelectionManager selection. When recharge is
 * enabled and the SIP provider reports e2eSupport of 1, each target's stored keys are checked
 * first. Targets that lack keys are handed to an asynchronous fetch instead of being sent. After
 * the loop, a ForwardResultRunnable is always posted to the UI thread.
 */
package app.callbacks2;

import app.settings.AccountConfig;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;
import com.elvalio.itelmobiledialer.appDatabase.entities.Subscriber;
import com.elvalio.itelmobiledialer.backup.googledrivebackup.CompareCurrentChatDataWithDriveBackUpListener;
import com.elvalio.itelmobiledialer.backup.googledrivebackup.GoogleDriveChatBackupApi;
import com.elvalio.itelmobiledialer.chat.forward.MessageForwardActivity;
import com.elvalio.itelmobiledialer.chat.group.sync.GroupDetailsApi;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncApi;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import app.database.dao.GroupDaoImpl;
import app.database.dao.SubscriberDaoImpl;

import app.chat2.MessageSelection;

import app.chatwindow.MessageSender;

import app.forward.ForwardItem;
import app.forward.ForwardResultRunnable;
import app.forward.SelectionManager;

import app.groupkeys.GroupFetchCallback;

import java.util.Objects;

public final class ForwardTaskRunnable implements Runnable {
    /**
     * 0 selects the backup comparison; every other value selects forwarding.
     */
    public final int taskType;
    public final Object owner;
    public final Object extra;
    public final Object payload;

    /**
     * The type comes last in the argument list but decides how owner, extra and payload are read
     * in run().
     */
    public ForwardTaskRunnable(Object owner, Object extra, Object payload, int type) {
        this.taskType = type;
        this.owner = owner;
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0:
                // Here owner is the backup API, extra is the comparison listener, and payload is a
                // String.
                GoogleDriveChatBackupApi.compareCurrentChatData(
                        (GoogleDriveChatBackupApi) owner, (CompareCurrentChatDataWithDriveBackUpListener) extra, (String) payload);
                return;
            default:
                // For forwarding, owner is the activity state, extra is the progress dialog, and
                // payload is the sender config given to the result runnable.
                MessageForwardActivity.ForwardActivityState self = (MessageForwardActivity.ForwardActivityState) owner;
                ProgressDialog progressDialog = (ProgressDialog) extra;
                MessageSender.Config2 config = (MessageSender.Config2) payload;
                Objects.requireNonNull(self);
                // Iterates the selection held by the SelectionManager singleton, so the selection
                // must stay unchanged while this runs.
                for (ForwardItem item : SelectionManager.INSTANCE.selectedItems) {
                    // Key checks only happen when both conditions hold; otherwise the else branch
                    // sends with encryption flag false.
                    if (AccountConfig.rechargeEnabled && SIPProvider.getInstance().e2eSupport == 1) {
                        // A null groupId marks a one-to-one target, which is addressed by phone
                        // number.
                        if (item.groupId == null) {
                            SubscriberDaoImpl subscriberDao = (SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao();
                            String phone = item.phoneNumber;
                            Subscriber subscriber = subscriberDao.findByNumber(phone);

                            // A subscriber is sendable only with both buddySeed and
                            // buddyPublicKey. For example, a stored subscriber with both keys is
                            // sent with (phone, false, true), and the loop moves on to the next
                            // item.
                            if (subscriber != null && !TextUtils.isEmpty(subscriber.buddySeed) && !TextUtils.isEmpty(subscriber.buddyPublicKey)) {
                                MessageSelection.sendSelectedMessages(item.phoneNumber, false, true);
                                continue;
                            }

                            // Keys are missing locally, so they are fetched before forwarding
                            ContactSyncApi.getInstance().getByPin(
                                    item.phoneNumber,
                                    new ForwardContactCallback(self, item));
                        } else {
                            // Group targets look up their stored keys by group id.
                            GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
                            Group group = groupDao.getGroupById(item.groupId);
                            // Groups need three values: buddyPublicKey, buddySeed and
                            // groupPrivateKey. A missing group or any empty value goes to the
                            // fetch path.
                            if (group != null && !TextUtils.isEmpty(group.buddyPublicKey) && !TextUtils.isEmpty(group.buddySeed) && !TextUtils.isEmpty(group.groupPrivateKey)) {
                                // rechargeEnabled is true inside this branch, so the last flag is
                                // true here.
                                MessageSelection.sendSelectedMessages(item.groupId, true, AccountConfig.rechargeEnabled);
                            } else {
                                // The user sees a notice while the group details are fetched;
                                // GroupFetchCallback receives the state and item to carry on
                                // later.
                                ToastUtil.showNotice(self.activity.getString(R.string.resolvingEndToEndEncryptionKeys), true);
                                GroupDetailsApi.getInstance().get(
                                        item.groupId, new GroupFetchCallback(self, item));
                            }
                        }
                    } else {
                        // Without rechargeEnabled, or with e2eSupport not 1, no key checks are made
                        // and messages are sent with the last flag false.
                        if (item.groupId == null) {
                            // Second argument false marks a one-to-one chat.
                            MessageSelection.sendSelectedMessages(item.phoneNumber, false, false);
                        } else {
                            // Second argument true marks a group chat.
                            MessageSelection.sendSelectedMessages(item.groupId, true, false);
                        }
                    }
                }
                // Runs once after the loop, whether items were sent or handed to a key fetch.
                self.activity.runOnUiThread(new ForwardResultRunnable(self, progressDialog, config, 0));
        }
    }
}
