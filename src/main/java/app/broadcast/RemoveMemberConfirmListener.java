/*
 * Runs when removal of a broadcast list member is confirmed. It dispatches a
 * BroadCastGroupMemberUpdateRequest on the app EventBus carrying the activity's group id, a
 * one-element list with the member's number and false, then sets the member's updatingVisibility
 * to 0, refreshes the adapter and dismisses the confirmation dialog.
 */
package app.broadcast;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadcastChatDetailsActivity;
import com.elvalio.itelmobiledialer.chat.group.AdapterGroupMemberItem;
import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;

import app.events.EventBus;
import app.events.MembersUpdated;

import java.util.ArrayList;

public final class RemoveMemberConfirmListener implements DialogInterface.OnClickListener {
  public final AdapterGroupMemberItem groupMember;
  public final BroadcastChatDetailsActivity activity;
  public final BroadcastChatDetailsActivity.MemberAdapter adapter;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    AdapterGroupMemberItem groupMember = this.groupMember;
    BroadcastChatDetailsActivity activity = this.activity;
    BroadcastChatDetailsActivity.MemberAdapter adapter = this.adapter;

    // MembersUpdated takes a list of numbers, so the single member's number is wrapped in one.
    ArrayList<String> arrayList2 = new ArrayList<>();
    arrayList2.add(groupMember.phoneNumber);

    EventBus.getInstance()
            .dispatchEvent(DialerEvent.BroadCastGroupMemberUpdateRequest,
                           new MembersUpdated(
                               activity.getGroupId(),
                               arrayList2,
                               false
                           )
            );

    // The item's field is changed in place before notifyDataSetChanged, which rebinds every row so
    // the new value shows.
    groupMember.updatingVisibility = 0;
    adapter.notifyDataSetChanged();

    // The confirmation dialog is closed last, after the event is sent and the list refreshed.
    dialog.dismiss();
  }

  public RemoveMemberConfirmListener(AdapterGroupMemberItem groupadpterItem,
                                     BroadcastChatDetailsActivity activity,
                                     BroadcastChatDetailsActivity.MemberAdapter adapater) {
    this.groupMember = groupadpterItem;
    this.activity = activity;
    this.adapter = adapater;
  }
}
