package app.groupkeys;

import android.text.TextUtils;

import androidx.camera.camera2.internal.n1_2;

import app.camera.CallStateDispatchRunnable;
import app.chat2.MessageSelection;
import app.forward.ForwardItem;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.forward.MessageForwardActivity;
import com.elvalio.itelmobiledialer.chat.group.sync.GroupDetailsFetchListener;
import com.elvalio.itelmobiledialer.chat.group.sync.GroupDetailsResponse;
import com.elvalio.itelmobiledialer.util.ToastUtil;

/**
 * Forwarding to a group whose end-to-end keys were missing: once the group API returns them they
 * are stored on the group and the selected messages go out encrypted, as for a contact
 * (ForwardContactCallback).
 */
public final class GroupFetchCallback implements GroupDetailsFetchListener {
    public final MessageForwardActivity.ForwardActivityState state;
    public final ForwardItem item;

    public GroupFetchCallback(MessageForwardActivity.ForwardActivityState state, ForwardItem item) {
        this.state = state;
        this.item = item;
    }

    @Override
    public void onDone(Exception error, GroupDetailsResponse response) {
        // An error, no answer or an answer without all three keys leaves the group unsent.
        if (error != null || response == null || TextUtils.isEmpty(response.getPublicKey())
                || TextUtils.isEmpty(response.getSeed()) || TextUtils.isEmpty(response.getPrivateKey())) {
            ToastUtil.showToast(state.activity.getString(R.string.couldNotResolveKeys));
            return;
        }
        final String groupId = item.groupId;
        n1_2.runOnCachedPool(() -> {
            // Keys first, so the send below finds them on the group.
            new CallStateDispatchRunnable(groupId, response, 3).run();
            MessageSelection.sendSelectedMessages(groupId, true, true);
        });
    }
}
