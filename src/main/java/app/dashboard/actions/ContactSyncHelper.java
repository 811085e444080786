package app.dashboard.actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.camera.camera2.internal.n1_2;

import app.chat.window.BackgroundTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The processed numbers of the phone book as a full contact sync read them. When the sync is
 * reported done (Receiver), the stored contacts whose number is no longer among them are deleted
 * (BackgroundTask 4), off the main thread.
 */
public class ContactSyncHelper {
    public final List<String> processedNumbers = new ArrayList<>();

    public class Receiver extends BroadcastReceiver {
        public final ContactSyncHelper outer = ContactSyncHelper.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            n1_2.runOnCachedPool(new BackgroundTask(this, 4));
        }
    }
}
