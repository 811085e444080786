/*
 * When clicked, removes the member at one fixed position from the group being created. It then
 * swaps in a new adapter over the shortened member list and updates the displayed member count.
 */
package app.groupcreate;

import android.view.View;

import com.elvalio.itelmobiledialer.chat.groupcreation.GroupChatCreationActivity;

public final class RemoveMemberListener implements View.OnClickListener {

    public final GroupChatCreationActivity.GroupMemberAdapter adapter;
    /**
     * The index into the activity's members list, fixed when the listener is created.
     */
    public final int position;

    public RemoveMemberListener(GroupChatCreationActivity.GroupMemberAdapter adapter, int position) {
        super();

        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public final void onClick(View v) {

        GroupChatCreationActivity.GroupMemberAdapter adapter = this.adapter;
        int position = this.position;

        GroupChatCreationActivity groupChatCreationActivity = adapter.activity;
        groupChatCreationActivity.members.remove(position);
        // A new adapter over the shortened list replaces the old one on the list view.
        groupChatCreationActivity.memberAdapter = groupChatCreationActivity.new GroupMemberAdapter(groupChatCreationActivity, 0, groupChatCreationActivity.members);
        groupChatCreationActivity.memberListView.setAdapter(groupChatCreationActivity.memberAdapter);

        int numberSize = groupChatCreationActivity.members.size();
        // The count text shows how many members remain.
        groupChatCreationActivity.memberCountText.setText(String.valueOf(numberSize));
    }
}
