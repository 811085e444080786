/*
 * Keeps per-number mute state as expiry times in PrefsStore under ring and notification keys built
 * from the number. showMuteDialog toggles: a running mute is cleared at once, otherwise a
 * MuteDurationDialog collects a new one. postMuteChange reads the state back, dropping expired
 * keys, and broadcasts it as a FlaggedNameEvent on the EventBus.
 */
package app.contact;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;

import androidx.camera.core.a2_2;

import app.account2.PrefsStore;
import app.dialogs.MuteDurationDialog;
import app.events.EventBus;
import app.events.FlaggedNameEvent;

import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;

public class MuteManager {

    public static MuteManager instance;

    public MuteManager() {
        new MediaPlayer().release();
    }

    public static MuteManager getInstance() {
        if (instance == null) {
            instance = new MuteManager();
        }
        return instance;
    }

    public void postMuteChange(String number) {
        long dbValue = PrefsStore.getLong(number + "RING_MUTE_STATUS", -1L);
        boolean status = false;
        // -1 means no ring mute was stored, so the status stays false and no key is touched.
        if (dbValue != -1L) {
            status = isMuteActive(a2_2.b(number, "NOTIFICATION_MUTE_STATUS"),
                    number + "RING_MUTE_STATUS");
        }
        FlaggedNameEvent event = new FlaggedNameEvent(number, status);
        EventBus.getInstance().dispatchEvent(
                DialerEvent.MuteOrUnMuteChangeEvent, event);

    }

    public void showMuteDialog(Activity activity, String number) {
        long dbValue = PrefsStore.getLong(number + "RING_MUTE_STATUS", -1L);

        // A stored time later than now means a mute is still running, so this call unmutes; a
        // missing value (-1) or a past time opens the dialog instead.
        if (dbValue - System.currentTimeMillis() > 0L) {
            PrefsStore.remove2(number + "RING_MUTE_STATUS");
            PrefsStore.remove2(number + "NOTIFICATION_MUTE_STATUS");
            postMuteChange(number);
        } else {
            Dialog dialog = new MuteDurationDialog(activity, a2_2.b(number, "RING_MUTE_STATUS"), a2_2.b(number, "NOTIFICATION_MUTE_STATUS"), true);
            dialog.show();
            dialog.setOnDismissListener(new DialogDismissListener(this, number));
        }
    }

    public final boolean isMuteActive(String key, String number) {
        long dbValue = PrefsStore.getLong(number, -1L);
        // An expiry already in the past counts as unmuted, and both keys are removed.
        if (dbValue < System.currentTimeMillis()) {
            PrefsStore.remove2(key);
            PrefsStore.remove2(number);
            return false;
        }
        return true;
    }

}
