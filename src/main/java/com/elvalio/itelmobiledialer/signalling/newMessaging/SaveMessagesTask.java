/*
 * A Runnable whose behaviour depends on kind, with two shared instances. SAVE, kind 0, copies the
 * values of MessageHandler.messages, converts each to an SDKMessageEntry and writes them all
 * through the second DAO in one insertAll call. IDLE, kind 1, and any other kind take the default
 * branch.
 */
package com.elvalio.itelmobiledialer.signalling.newMessaging;

import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase;
import com.elvalio.itelmobiledialer.sdkdb.entities.SDKMessageEntry;
import com.elvalio.itelmobiledialer.signalling.message.Message;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.q_2;

public final class SaveMessagesTask implements Runnable {
    public static final SaveMessagesTask SAVE = new SaveMessagesTask(0);
    public static final SaveMessagesTask IDLE = new SaveMessagesTask(1);

    public final int kind;

    public SaveMessagesTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Converts a copy of the values taken at this point, so the loop does not run over
                // the map itself.
                final List<Message> messageList = new ArrayList<>(MessageHandler.messages.values());
                final ArrayList<SDKMessageEntry> messageEntries = new ArrayList<>();
                for (Message msg : messageList) {
                    messageEntries.add(msg.toSDKMessageEntry());
                }
                SDKDatabase.getInstance().getSecondDao().insertAll(messageEntries);
                break;
            default:
                // Only reads the field; the value is not used
                q_2 instance = q_2.b;
                break;
        }
    }
}
