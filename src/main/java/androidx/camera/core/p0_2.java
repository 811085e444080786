package androidx.camera.core;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsActivity;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.callback.DialerServiceCallback;
import app.database.dao.GroupDaoImpl;
import app.dialer.tasks.MessageSender;
import app.settings.AccountConfig;

// kind 2 hands the new group info to the group screen; kind 5 sends a group member add
public final class p0_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public p0_2(Object target, Object value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                ((GroupDetailsActivity) this.target).updateGroupInfo((String) this.value);
                return;
            default:
                sendGroupUpdate((MessageSender) this.target, (String[]) this.value, MessageStatus.IM_GROUP_UPDATE_ADD);
                return;
        }
    }

    /**
     * params: [0] group id, [1] ';'-joined members, optional [2] mode; the mode rule is the one
     * the subject change (MixedActionRunnable) uses.
     */
    public static void sendGroupUpdate(MessageSender messageSender, String[] params, MessageStatus status) {
        if (params == null || params[0] == null || params[0].length() == 0) {
            return;
        }
        int mode = PhoneNumberFormatter.getDefaultDeliveryMode();
        if (params.length >= 3) {
            mode = Integer.parseInt(params[2]);
        }
        if (AccountConfig.rechargeEnabled) {
            mode = 1;
        }
        Group group = ((GroupDaoImpl) AppDatabase.getInstance().groupDao()).getGroupById(params[0]);
        String groupType = "1";
        if (group != null) {
            groupType = "" + group.groupType;
            if (group.groupType == 0) {
                mode = 1;
            }
        }
        for (DialerServiceCallback callback : messageSender.sipProvider.callbacks) {
            callback.sendGroupUpdate(params[0], "", params[0], params[1], groupType, mode, status, MessageType.IM_GROUP_UPDATE_SEND);
        }
    }
}
