package broadcast;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadcastChatDetailsActivity;

import app.viewids.ViewIds;

/**
 * Cancel of the name edit on the broadcast list details (kind 0): the typed text is dropped and
 * the name shows as a label again.
 */
public final class CancelEditClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CancelEditClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        BroadcastChatDetailsActivity activity = (BroadcastChatDetailsActivity) target;
        ((EditText) activity.findViewById(ViewIds.etGroupName)).setText(activity.editedName);
        ((TextView) activity.findViewById(ViewIds.group_name)).setVisibility(View.VISIBLE);
        activity.findViewById(ViewIds.etGroupName).setVisibility(View.GONE);
        activity.findViewById(ViewIds.ivEditGroupName).setVisibility(View.VISIBLE);
        activity.findViewById(ViewIds.ivConfirmGroupName).setVisibility(View.GONE);
        activity.findViewById(ViewIds.ivCancelGroupNameEdit).setVisibility(View.GONE);
        activity.findViewById(ViewIds.updatingGroupName).setVisibility(View.GONE);
    }
}
