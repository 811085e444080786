package media;

import app.chat.ChatHelper;
import app.tasks3.CallLogEntry;

import com.cybtel.app.R;

import data.provider.MessageRecord;

import java.util.ArrayList;

import ui.MyAccountFragment;

/**
 * Mode 2: an outgoing call of the server's call history (CallLogFetcher), logged once by its call
 * id as outgoing (type 0) to the number dialled; a call already logged gets its duration updated.
 * Mode 4: MyAccountFragment's message dialog.
 */
public final class PlayoutController implements Runnable {
    public final Object target;
    public final Object argument;
    public final int mode;

    public PlayoutController(Object target, Object argument, int mode) {
        this.target = target;
        this.argument = argument;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 4) {
            // Mode 4: a refused package subscription (id 33), its text shown to the user.
            MyAccountFragment fragment = (MyAccountFragment) target;
            fragment.showMessageDialog(fragment.getString(R.string.failed), (String) argument);
            return;
        }
        if (mode != 2) {
            return;
        }
        CallLogEntry entry = (CallLogEntry) target;
        ArrayList<CallLogEntry> callLogs = (ArrayList) argument;
        int duration = Integer.parseInt(entry.duration) * 1000;
        if (!ChatHelper.exists(entry.mainId)) {
            MessageRecord record = new MessageRecord();
            record.callId = entry.mainId;
            record.number = entry.dialedNumber;
            record.duration = duration;
            record.date = Long.parseLong(entry.connectTimestamp);
            record.type = 0;
            try {
                record.isGroupCall = Integer.parseInt(entry.callType) == 2;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                // A charged call is marked paid, as the incoming and missed ones are.
                record.status = Double.parseDouble(entry.cost) > 0 ? 1 : 0;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            ChatHelper.save(record);
        } else {
            ChatHelper.update(entry.mainId, 0, duration);
        }
        callLogs.add(entry);
    }
}
