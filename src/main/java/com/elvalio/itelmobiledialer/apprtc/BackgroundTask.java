/*
 * Runs one of several unrelated jobs, chosen by an integer type, on whatever object the stored
 * target is. A caller builds it with a target and a type and hands it to a thread or executor.
 * run() casts the target differently in each branch, so a type paired with the wrong kind of
 * target fails with ClassCastException. The jobs cover WebRTC offer creation, restoring the
 * group-name editing UI, deleting a chat's stored messages, loading a group for the chat window,
 * refreshing a purchased-packages list, marking a message seen and saving an SMS entry.
 */
package com.elvalio.itelmobiledialer.apprtc;

import app.database.dao.MessageDao;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.room.RoomDatabase;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;
import com.elvalio.itelmobiledialer.appDatabase.entities.Message;
import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadcastChatDetailsActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.chat.group.AdapterGroupMemberItem;
import com.elvalio.itelmobiledialer.signalling.data.MessageDeliveryStatus;

import app.burn.BurnTimerManager;
import app.chat.MessageRepository;
import app.chat.MessageWriter;
import app.chatui.ChatListItem;
import app.chatui.ShortcutRegistry;
import kotlin.jvm.internal.Intrinsics;
import app.database.dao.GroupDaoImpl;
import sms.SmsEntryAdapter;
import upload.UiTaskRunnable;
import app.viewids.ViewIds;

import ui.MyAccountFragment;
import ui.PurchasedPackagesAdapter;

import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

import org.webrtc.SurfaceTextureHelper;

import timber.log.Timber;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch in run(): 0 to 6 each have their own case, and any other value falls to
     * the default branch.
     */
    public final int type;
    /**
     * Its runtime class must match the branch: PeerConnectionClient for 0,
     * BroadcastChatDetailsActivity for 1, ChatListItem for 2, ChatWindowActivity for 3,
     * MyAccountFragment for 4, a message id String for 5, SmsEntryAdapter.ItemHolder for 6 and
     * SurfaceTextureHelper otherwise.
     */
    public final Object target;

    public BackgroundTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Create the offer, or rebuild the peer connection if one was already requested.
                PeerConnectionClient client = (PeerConnectionClient) this.target;
                Objects.requireNonNull(client);
                try {
                    // The offer is created only once per client: isReady becomes true after the
                    // first createOffer, so a second request for the same client takes the else
                    // branch and asks client.events to rebuild the peer connection. A null
                    // peerConnection takes that branch too.
                    if (client.peerConnection != null && !client.isReady) {
                        Timber.tag("librtc_" + PeerConnectionClient.TAG).i("PC Create OFFER");
                        client.offerer = true;
                        client.peerConnection.createOffer(client.sdpObserver, client.sdpConstraints);
                        Timber.tag("librtc_" + PeerConnectionClient.TAG).i("PC Create OFFER called");
                        client.isReady = true;
                    } else {
                        Timber.e("createOfferCalled: " + client.isReady + " recreating peerconnection");
                        client.events.recreatePeerConnection();
                    }
                } catch (Throwable e) {
                    // Any failure here, including one from the rebuild request, is only printed
                    // and never leaves run().
                    e.printStackTrace();
                }
                break;
            case 1:
                // Group name update failed: restore the non-editing state.
                BroadcastChatDetailsActivity activity = (BroadcastChatDetailsActivity)this.target;
                Intrinsics.checkNotNull(activity, "this$0");
                // Clears each member row's updating indicator before the adapter refresh, so no
                // row keeps showing it.
                Iterator<AdapterGroupMemberItem> members = activity.getGroupMemberList().iterator();

                while(members.hasNext()) {
                    members.next().updatingVisibility = View.GONE;
                }

                // After the refresh, the name field gets back editedName and the edit controls and
                // progress views return to the non-editing layout, with only the edit icon left
                // visible.
                activity.getAdapter().notifyDataSetChanged();
                ((EditText)activity.findViewById(ViewIds.etGroupName)).setText((CharSequence)activity.editedName);
                ((EditText)activity.findViewById(ViewIds.etGroupName)).setVisibility(View.GONE);
                ((ImageView)activity.findViewById(ViewIds.ivEditGroupName)).setVisibility(View.VISIBLE);
                ((ImageView)activity.findViewById(ViewIds.ivConfirmGroupName)).setVisibility(View.GONE);
                ((ImageView)activity.findViewById(ViewIds.ivCancelGroupNameEdit)).setVisibility(View.GONE);
                ((LinearLayout)activity.findViewById(ViewIds.updatingGroupName)).setVisibility(View.GONE);
                ((ProgressBar)activity.findViewById(ViewIds.updatingMembersProgress)).setVisibility(View.GONE);
                ((TextView)activity.findViewById(ViewIds.tvUpdating)).setVisibility(View.GONE);
                // The failure is shown to the user last, once the layout has been restored.
                Toast.makeText(activity, R.string.failed, Toast.LENGTH_LONG).show();
                break;
            case 2:
                // Delete the stored messages of the chat in a transaction.
                ChatListItem chatListItem = (ChatListItem)this.target;
                androidx.recyclerview.widget.DiffUtil.ItemCallback<ChatListItem> itemCallback = ShortcutRegistry.CALLBACK;
                String peerNumOrGroupId = chatListItem.numberOrGroupId;
                MessageDao messageDao = AppDatabase.getInstance().messageDao();
                // Room's guard against running this blocking delete inside a suspending
                // transaction.
                messageDao.database.assertNotSuspendingTransaction();
                // The pooled statement is released on both the failure path and the normal path,
                // and the transaction is ended on both paths as well.
                SupportSQLiteStatement deleteSql = messageDao.statementPool.acquire();
                // A null id is bound as SQL NULL rather than rejected.
                if (peerNumOrGroupId == null) {
                    deleteSql.bindNull(1);
                } else {
                    deleteSql.bindString(1, peerNumOrGroupId);
                }

                RoomDatabase database = messageDao.database;
                database.beginTransaction();
                try {
                    deleteSql.executeUpdateDelete();
                    messageDao.database.setTransactionSuccessful();
                } catch (Throwable e) {
                    messageDao.database.endTransaction();
                    messageDao.statementPool.release(deleteSql);
                    // The error is rethrown after cleanup, so unlike case 0 a database failure
                    // escapes run().
                    throw e;
                }
                messageDao.database.endTransaction();
                SharedSQLiteStatement statementPool = messageDao.statementPool;
                statementPool.release(deleteSql);
                break;
            case 3:
                ChatWindowActivity chatWindowActivity = (ChatWindowActivity)this.target;
                String groupId = chatWindowActivity.groupId;
                // The group is read from the database on this thread; only the UI update is posted
                // to the main thread through runOnUiThread with a UiTaskRunnable of type 1.
                Group group = ((GroupDaoImpl) AppDatabase.getInstance().groupDao()).getGroupById(groupId);
                com.elvalio.itelmobiledialer.chat.chatWindow.group.Group group2 = new com.elvalio.itelmobiledialer.chat.chatWindow.group.Group(group);
                chatWindowActivity.runOnUiThread(new UiTaskRunnable(chatWindowActivity, group2, 1));
                break;
            case 4:
                PurchasedPackagesAdapter purchasedPackagesAdapter = ((MyAccountFragment)this.target).adapter;
                // The flag is cleared before notifyDataSetChanged, so the redraw sees the adapter
                // as no longer loading.
                purchasedPackagesAdapter.isLoading = false;
                purchasedPackagesAdapter.notifyDataSetChanged();
                break;
            case 5:
                // Mark an incoming message as seen and start its burn timer if needed.
                String messageId = (String)this.target;
                MessageRepository repository = MessageRepository.instance;
                Message message = repository.getMessage(messageId);
                // Only messages with messageType 1 are handled; an unknown id or any other type
                // leaves the store untouched.
                if (message != null && message.messageType == 1) {
                    int deliveryStatus = message.deliveryStatus;
                    MessageDeliveryStatus status = MessageDeliveryStatus.Seen;
                    // A message that is already Seen is skipped entirely, so running this twice
                    // neither reschedules its burn nor writes it again.
                    if (deliveryStatus != status.getValue()) {
                        message.deliveryStatus = status.getValue();
                        // A scheduled message takes its future send time as its date, and
                        // futureSendTime is then cleared to 0.
                        if (message.futureSendTime > 0L) {
                            long futureSendTime = message.futureSendTime;
                            message.date = new Date(futureSendTime);
                        }

                        message.futureSendTime = 0L;
                        long burnTimerMillis = message.burnTimerMillis;
                        // The burn is scheduled only once, since a positive burnScheduledTimeStamp
                        // means it is already set. For example, burnTimerMillis 10000 read at time
                        // T gives a burn time of T + 10000.
                        if (burnTimerMillis > 0L && message.burnScheduledTimeStamp <= 0L) {
                            message.burnScheduledTimeStamp = System.currentTimeMillis() + burnTimerMillis;
                            BurnTimerManager.getInstance().schedule(message);
                        }

                        // The changes are persisted only inside this branch, that is, only when
                        // the status actually changed.
                        repository.updateMessage(message);
                    }
                }
                break;
            case 6:
                SmsEntryAdapter.ItemHolder holder = (SmsEntryAdapter.ItemHolder)this.target;
                Objects.requireNonNull(holder);
                Timber.i("sms entry caller id/request id " + holder.this$0.entry.callerId);
                MessageWriter.saveMessage(holder.this$0.entry);
                break;
            default:
                SurfaceTextureHelper.e((SurfaceTextureHelper)this.target);
        }

    }
}
