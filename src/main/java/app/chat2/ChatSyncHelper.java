package app.chat2;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elvalio.itelmobiledialer.util.AppContext;

/**
 * Tells the open chat screens that the stored messages changed (MessageRepository calls it after
 * each insert), on the message intent they listen to.
 */
public class ChatSyncHelper {
    public static void sync() {
        Intent intent = new Intent("com.elvalio.itelmobiledialer.messageintent");
        intent.putExtra("chat_updated", true);
        LocalBroadcastManager.getInstance(AppContext.getInstance().context).sendBroadcast(intent);
    }
}
