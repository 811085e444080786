package com.koushikdutta.async.future;

import android.text.TextUtils;

import androidx.camera.camera2.internal.n1_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.forward.MessageForwardActivity;
import com.elvalio.itelmobiledialer.chat.group.sync.GroupDetailsFetchListener;
import com.elvalio.itelmobiledialer.chat.group.sync.GroupDetailsResponse;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import app.camera.CallStateDispatchRunnable;
import app.chat2.MessageSelection;
import app.forward.ForwardItem;

/**
 * Forwarding to a group whose keys were missing: the fetched keys are stored, then the selected
 * messages go to the group. The group counterpart of ForwardContactCallback.
 */
public final class l_2 implements GroupDetailsFetchListener {
    public final MessageForwardActivity activity;
    public final ForwardItem item;

    public l_2(MessageForwardActivity activity, ForwardItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onDone(Exception error, GroupDetailsResponse response) {
        if (error != null || response == null || TextUtils.isEmpty(response.getPublicKey())
                || TextUtils.isEmpty(response.getSeed()) || TextUtils.isEmpty(response.getPrivateKey())) {
            ToastUtil.showToast(activity.getString(R.string.couldNotResolveKeys));
            return;
        }
        final String groupId = item.groupId;
        n1_2.runOnCachedPool(() -> {
            new CallStateDispatchRunnable(groupId, response, 3).run();
            MessageSelection.sendSelectedMessages(groupId, true, true);
        });
    }
}
