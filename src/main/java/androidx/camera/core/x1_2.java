/*
 * Performs one of seven jobs with two payloads b and c, chosen by the task id a_4: pass a
 * SurfaceRequest result to a handler, report an exception to a ResponseCallback, remove ICE
 * candidates, remove a dynamic shortcut, show a contact's presence, look up a contact name for a
 * popup dialog, or apply a group member removal message. Each case casts b and c to the types it
 * needs, so the creator must pair them with the id. Case 5 and the default case query Room
 * directly after assertNotSuspendingTransaction, and case 5 posts its result to the main handler.
 */
package androidx.camera.core;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.content.Context;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.view.View;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.ShortcutEntity;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageBuilder;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageContentProvider;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity;
import com.elvalio.itelmobiledialer.dialogues.IMPopupDialog;
import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.elvalio.itelmobiledialer.signalling.message.Message;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;
import com.elvalio.itelmobiledialer.apprtc.PeerConnectionClient;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.account2.UserSession;
import network.ResponseCallback;
import app.chat.GroupRepository;
import app.chat.MessageRepository;
import app.database.dao.ContactDaoImpl;
import app.database.dao.GroupDaoImpl;
import app.events.EventBus;
import app.events.GroupSelected;
import app.events.SubscriberUpdatedEventData;
import preview.SurfaceResultHandler;
import app.chatui.ShortcutRegistry;
import app.contactdb.MainHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.webrtc.IceCandidate;

/**
 * Runs one of several small tasks on two payloads, picked by {@link #a_4}.
 */
public final class x1_2 implements Runnable {
  /**
   * Task id; 0 to 5 select a named case, any other value runs the group member removal.
   */
  public final int a_4;
  /**
   * Primary payload, cast differently in each case.
   */
  public final Object b;
  /**
   * Secondary payload, cast differently in each case.
   */
  public final Object c;

  public x1_2(Object payload, Object extra, int taskId) {
    this.a_4 = taskId;
    this.b = payload;
    this.c = extra;
  }

  @Override
  public final void run() {
    switch (a_4) {
      case 0:
      {
        ((SurfaceResultHandler) this.b).a((SurfaceRequest.f_2) this.c);
        break;
      }
      // The callback receives the exception's toString(), which is its class name followed by the
      // message when one is set.
      case 1:
      {
        ((ResponseCallback) this.b).onFailed(((Exception) this.c).toString());
        break;
      }
      case 2:
      {
        PeerConnectionClient peerConnectionClient = (PeerConnectionClient) b;
        IceCandidate[] candidates = (IceCandidate[]) c;
        // Nothing happens when no peer connection exists yet; the candidates are neither drained
        // nor removed.
        if (peerConnectionClient.peerConnection != null) {
          peerConnectionClient.drainQueuedCandidates();
          peerConnectionClient.peerConnection.removeIceCandidates(candidates);
        }
        break;
      }
      case 3:
      {
        ShortcutRegistry shortcutRegistry = (ShortcutRegistry) b;
        ShortcutEntity shortcutEntity = (ShortcutEntity) c;
        // Removes only the one dynamic shortcut whose id the entity holds.
        shortcutRegistry.context.getSystemService(ShortcutManager.class).removeDynamicShortcuts(Collections.singletonList(shortcutEntity.getShortcutId()));
        break;
      }
      case 4:
      {
        ContactDetailsActivity contactDetailsActivity = (ContactDetailsActivity) b;
        SubscriberUpdatedEventData subscriberUpdatedEventData = (SubscriberUpdatedEventData) c;
        // The presence icon becomes visible for every state, but a state matching none of the
        // branches leaves nameText and the icon image unchanged.
        contactDetailsActivity.binding.presenceIcon.setVisibility(View.VISIBLE);
        PresenceState presenceState = subscriberUpdatedEventData.presenceState;
        // Each named state maps to its own localized text and presence icon; Offline additionally
        // builds a last-seen text.
        if (presenceState == PresenceState.Online) {
          contactDetailsActivity.binding.nameText.setText(contactDetailsActivity.getString(R.string.online));
          contactDetailsActivity.binding.presenceIcon.setImageResource(R.drawable.ic_presence_online);
        } else if (presenceState == PresenceState.Away) {
          contactDetailsActivity.binding.nameText.setText(contactDetailsActivity.getString(R.string.away));
          contactDetailsActivity.binding.presenceIcon.setImageResource(R.drawable.ic_presence_away);
        } else if (presenceState == PresenceState.Busy) {
          contactDetailsActivity.binding.nameText.setText(contactDetailsActivity.getString(R.string.busy));
          contactDetailsActivity.binding.presenceIcon.setImageResource(R.drawable.ic_presence_busy);
        } else if (presenceState == PresenceState.Sleep) {
          contactDetailsActivity.binding.nameText.setText(contactDetailsActivity.getString(R.string.sleeping));
          contactDetailsActivity.binding.presenceIcon.setImageResource(R.drawable.ic_presence_sleeping);
        } else if (presenceState == PresenceState.VoiceMail) {
          contactDetailsActivity.binding.nameText.setText(contactDetailsActivity.getString(R.string.voicemail_only));
          contactDetailsActivity.binding.presenceIcon.setImageResource(R.drawable.ic_presence_voicemail);
        } else if (presenceState == PresenceState.Offline) {
          long lastSeenTime = subscriberUpdatedEventData.time;
          // A lastSeenTime of 0 keeps the localized offline text.
          String lastSeenText = "";

          if (lastSeenTime != 0) {
            Context context = AppContext.getInstance().context;

            // Today and yesterday are matched by comparing date, month and year separately, with
            // yesterday taken from a clone of now moved back one day, so month and year boundaries
            // work; e.g. on the first of a month, a time on the previous month's last day counts
            // as yesterday.
            Calendar lastSeenCal = Calendar.getInstance();
            lastSeenCal.setTimeInMillis(lastSeenTime);

            Calendar now = Calendar.getInstance();
            Calendar yesterday = (Calendar) now.clone();
            yesterday.add(Calendar.DATE, -1);

            if ((now.get(Calendar.DATE) == lastSeenCal.get(Calendar.DATE)
                && now.get(Calendar.MONTH) == lastSeenCal.get(Calendar.MONTH)
                && now.get(Calendar.YEAR) == lastSeenCal.get(Calendar.YEAR))) {
              // Today gives lastOnline, a space, today_at_, then the 12-hour time with AM/PM
              // marker in the configuration locale.
              SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa", context.getResources().getConfiguration().locale);
              lastSeenText = context.getString(R.string.lastOnline) + " " + context.getString(R.string.today_at_) + sdf.format(lastSeenTime);
            } else if ((yesterday.get(Calendar.DATE) == lastSeenCal.get(Calendar.DATE)
                && yesterday.get(Calendar.MONTH) == lastSeenCal.get(Calendar.MONTH)
                && yesterday.get(Calendar.YEAR) == lastSeenCal.get(Calendar.YEAR))) {
              SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa", context.getResources().getConfiguration().locale);
              lastSeenText = context.getString(R.string.lastOnline) + " " + context.getString(R.string.yesterday_at_) + sdf.format(lastSeenTime);
            } else if (now.get(Calendar.YEAR) == lastSeenCal.get(Calendar.YEAR)) {
              SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd", context.getResources().getConfiguration().locale);
              SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm aa", context.getResources().getConfiguration().locale);
              lastSeenText = context.getString(R.string.lastOnline) + " " + sdf.format(lastSeenTime) + context.getString(R.string._at_) + sdf1.format(lastSeenTime);
            } else {
              SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy", context.getResources().getConfiguration().locale);
              SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm aa", context.getResources().getConfiguration().locale);
              lastSeenText = context.getString(R.string.lastOnline) + " " + sdf.format(lastSeenTime) + context.getString(R.string._at_) + sdf1.format(lastSeenTime);
            }
          }
          if (lastSeenText.length() == 0)
            lastSeenText = contactDetailsActivity.getString(R.string.offline);
          contactDetailsActivity.binding.nameText.setText(lastSeenText);
          contactDetailsActivity.binding.presenceIcon.setImageResource(R.drawable.ic_presence_offline);
        }
        break;
      }
      case 5:
      {
        // Looks up the contact name for the dialog's number on the calling thread and hands it to
        // the main thread through atomicReference.
        IMPopupDialog dialog = (IMPopupDialog) b;
        AtomicReference<String> atomicReference = (AtomicReference) c;
        String phoneNumber = dialog.phoneNumber;
        ContactDaoImpl contactDaoImpl = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
        Objects.requireNonNull(contactDaoImpl);
        // One number is bound to all three placeholders, so a match on number, processed_number or
        // phoneNumber returns the name, and LIMIT 1 keeps the first row; a null number binds NULL,
        // which never equals anything in SQL, so no row matches.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT name FROM CONTACTS WHERE number=? or processed_number=? or phoneNumber=? LIMIT 1", 3);
        if (phoneNumber == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, phoneNumber);
        }
        if (phoneNumber == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, phoneNumber);
        }
        if (phoneNumber == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, phoneNumber);
        }
        contactDaoImpl.database.assertNotSuspendingTransaction();
        // Cursor and statement are released in the finally block even if reading the row fails.
        Cursor cursor = DBUtil.query(contactDaoImpl.database, statement, false, null);
        String name;
        try {
          // No matching row gives null, which is still stored and posted.
          name = cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
          cursor.close();
          statement.release();
        }
        atomicReference.set(name);
        // set() runs before the post, so the r_2 task with id 4 on the main handler reads the name
        // already stored.
        MainHandler.getInstance().mainHandler.post(new androidx.camera.camera2.internal.r_2(dialog, atomicReference, 4));
        break;
      }
      default:
      {
        // Applies a group member removal message: parses the removed members, loads the stored
        // members, creates the group if unknown, writes a system message, exits or rewrites
        // membership, notifies, then asks for fresh group info.
        DialerService dialerService = (DialerService) b;
        Message receivedMessage = (Message) c;
        Objects.requireNonNull(dialerService);
        ArrayList removedMembers = new ArrayList();
        receivedMessage.getGroupMembers();
        // The message's member string is split on ';' and duplicates are skipped; e.g. "a;b;a"
        // gives [a, b].
        for (String member : receivedMessage.getGroupMembers().split(";")) {
          if (!removedMembers.contains(member)) {
            removedMembers.add(member);
          }
        }
        ArrayList groupMembers = new ArrayList();
        final String groupId = receivedMessage.getGroupId();
        GroupDaoImpl groupDaoImpl = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
        Objects.requireNonNull(groupDaoImpl);
        // Reads the first stored member string for the group, also ';'-separated.
        RoomSQLiteQuery groupStatement = RoomSQLiteQuery.acquire("SELECT number FROM GROUP_TABLE WHERE groupid=?", 1);
        if (groupId == null) {
          groupStatement.bindNull(1);
        } else {
          groupStatement.bindString(1, groupId);
        }
        groupDaoImpl.database.assertNotSuspendingTransaction();
        Cursor groupCursor = DBUtil.query(groupDaoImpl.database, groupStatement, false, null);
        String string;
        try {
          string = groupCursor.moveToFirst() ? groupCursor.getString(0) : null;
        } finally {
          groupCursor.close();
          groupStatement.release();
        }
        // No stored row leaves groupMembers empty, so the later removeAll returns false and no
        // update is written.
        String[] storedMembers = string != null ? string.split(";") : null;
        if (storedMembers != null) {
          for (String member : storedMembers) {
            groupMembers.add(member);
          }
        }
        // A group unknown locally is first created from the message's own id, name, members, type
        // and E2E flag, then announced through broadcastProgress.
        if (!GroupRepository.groupExists(receivedMessage.groupId)) {
          receivedMessage.getCallID();
          GroupRepository.createGroup(receivedMessage.getGroupId(), receivedMessage.getGroupName(), receivedMessage.getGroupMembers(), "", 0, receivedMessage.getGroupType(), receivedMessage.getE2E());
          DialerService.sipProvider.broadcastProgress(receivedMessage.getGroupId(), receivedMessage.getE2E());
        }
        String jsonSystemMessageOnGroupMemberRemove = JsonMessageBuilder.getJsonSystemMessageOnGroupMemberRemove(receivedMessage.getFromUser(), removedMembers);
        // The system message is written when isGroupStored is false or the sender is the current
        // user.
        if (!GroupRepository.isGroupStored(receivedMessage.groupId) || receivedMessage.fromUser.equals(UserSession.getUsername())) {
          MessageRepository.instance.createSystemMessage(receivedMessage.getCallID(), receivedMessage.getGroupId(), jsonSystemMessageOnGroupMemberRemove, receivedMessage.getTimeStamp(), (short) 0, receivedMessage.e2e);
        }
        // When the current user is among the removed and getMember returns 1, membership is not
        // rewritten; a conference exit is sent only with WebSocket IM enabled and the group id
        // pending, and the id then leaves pendingIds.
        if (removedMembers.contains(UserSession.getUsername()) && GroupRepository.getMember(receivedMessage.getGroupId()) == 1) {
          if (SIPProvider.getInstance().isWebSocketIMEnabled() && WebSocketSignallingManager.pendingIds.contains(receivedMessage.getGroupId())) {
            dialerService.sendConferenceExit();
            WebSocketSignallingManager.pendingIds.remove(receivedMessage.getGroupId());
          }
        } else if (groupMembers.removeAll(removedMembers)) {
          GroupRepository.updateGroup(receivedMessage.getGroupId(), PhoneNumberFormatter.join(";", (String[]) groupMembers.toArray(new String[groupMembers.size()])));
        }
        // Notifies only when isGroupStored is false and the sender is someone other than the
        // current user.
        if (!GroupRepository.isGroupStored(receivedMessage.groupId) && !receivedMessage.fromUser.equals(UserSession.getUsername())) {
          dialerService.showNotification(receivedMessage.getFromUser(), JsonMessageContentProvider.getReadableMessage(jsonSystemMessageOnGroupMemberRemove), receivedMessage.getGroupId(), null);
        }
        final String groupId2 = receivedMessage.getGroupId();
        // A b0_2 task with id 3, the service and the group id is handed to n1_2.runOnCachedPool.
        androidx.camera.camera2.internal.n1_2.runOnCachedPool(new androidx.camera.camera2.internal.b0_2(dialerService, groupId2, 3));
        // Dispatches RequestToFetchGroupInfo with the message's group id on every removal message.
        EventBus.getInstance().dispatchEvent(DialerEvent.RequestToFetchGroupInfo, new GroupSelected(receivedMessage.groupId));
        break;
      }
    }
  }
}
