package broadcast;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadcastChatDetailsActivity;
import com.elvalio.itelmobiledialer.util.IntentUtil;

import app.viewids.ViewIds;

/**
 * Confirm of the name edit on the broadcast list details (kind 0): the new name shows with the
 * updating row and goes to the server as a group name change (name and an empty picture name,
 * joined as the group screen does); the answer comes back as GroupUpdateData.
 */
public final class ConfirmNameClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ConfirmNameClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        BroadcastChatDetailsActivity activity = (BroadcastChatDetailsActivity) target;
        String name = ((EditText) activity.findViewById(ViewIds.etGroupName)).getText().toString();
        activity.editedName = name;
        ((TextView) activity.findViewById(ViewIds.group_name)).setText(name);
        activity.findViewById(ViewIds.group_name).setVisibility(View.VISIBLE);
        activity.findViewById(ViewIds.etGroupName).setVisibility(View.GONE);
        activity.findViewById(ViewIds.ivEditGroupName).setVisibility(View.GONE);
        activity.findViewById(ViewIds.ivConfirmGroupName).setVisibility(View.GONE);
        activity.findViewById(ViewIds.ivCancelGroupNameEdit).setVisibility(View.GONE);
        activity.findViewById(ViewIds.updatingGroupName).setVisibility(View.VISIBLE);
        IntentUtil.IntentBroadcaster.sendWithExtras(IntentUtil.IntentType.CHANGE_GROUP_NAME, activity.groupId, name + "_:::*:::_");
    }
}
