/*
 * Dispatches one of several small tasks chosen by an integer type, casting its two Object fields
 * to that task's arguments. The tasks are: forwarding a configured camera session or an exception
 * to a callback, setting call-screen text, writing a group's key material in a Room transaction,
 * starting the ringtone and vibration for an incoming or group call, and reporting a time picker's
 * current time to its dialog. The caller must pair the type with arguments of the matching
 * classes, since every case casts without checking. Cases that touch the database run on the
 * thread that runs this object.
 */
package app.camera;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.hardware.camera2.CameraCaptureSession;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;

import androidx.fragment.app.FragmentManager;
import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.CustomNotificationParam;
import com.elvalio.itelmobiledialer.chat.group.sync.GroupDetailsResponse;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivity;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.CallState;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.util.CallRingerController;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import app.account.ExceptionCallback;
import app.account2.PrefsStore;
import app.chat.NotificationParams;
import app.database.dao.GroupDaoImpl;

import java.util.Objects;

import timber.log.Timber;

public final class CallStateDispatchRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public CallStateDispatchRunnable(Object obj, Object obj2, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Types 0 to 4 each have their own case. Any other value, not only 5, reaches the
        // time-picker case.
        switch (this.type) {
            case 0:
                ((AuthHelper.StateCallbackAdapter) this.first).wrappedCallback.onConfigured((CameraCaptureSession) this.second);
                return;
            case 1:
                ((ExceptionCallback) this.first).onError((Exception) this.second);
                return;
            case 2:
                CallFrameGUIActivity callFrameActivity = (CallFrameGUIActivity) this.first;
                String text = (String) this.second;
                // The view is updated directly, so for this type the runnable has to run on the UI
                // thread.
                callFrameActivity.textView.setText(text);
                return;
            case 3:
                String groEntity = (String) this.first;
                GroupDetailsResponse response = (GroupDetailsResponse) this.second;
                // Bind order is fixed by the statement's placeholders: public key, seed and
                // private key, then groEntity as slot 4. Each null value binds SQL NULL instead.
                String publicKey = response.getPublicKey();
                String seed = response.getSeed();
                String privateKey = response.getPrivateKey();
                GroupDaoImpl groupDaoImpl = (GroupDaoImpl) AppDatabase.getInstance().getGroupDao();
                groupDaoImpl.database.assertNotSuspendingTransaction();
                // The shared statement comes from a pool, so it is released on both the failure
                // path and the success path below.
                SupportSQLiteStatement statement = groupDaoImpl.updateBuddyKeys.acquire();
                if (publicKey == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, publicKey);
                }
                if (seed == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, seed);
                }
                if (privateKey == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, privateKey);
                }
                if (groEntity == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, groEntity);
                }
                RoomDatabase roomDatabase = groupDaoImpl.database;
                // The write is committed only if setTransactionSuccessful runs. On any throwable
                // the transaction is ended without it, the statement is released and the error is
                // rethrown.
                roomDatabase.beginTransaction();
                try {
                    statement.executeInsert();
                    groupDaoImpl.database.setTransactionSuccessful();
                } catch (Throwable e) {
                    groupDaoImpl.database.endTransaction();
                    groupDaoImpl.updateBuddyKeys.release(statement);
                    throw e;
                }
                groupDaoImpl.database.endTransaction();
                // Release the pooled statement if it is the cached one.
                SharedSQLiteStatement updateBuddyKeys = groupDaoImpl.updateBuddyKeys;
                updateBuddyKeys.release(statement);
                return;
            case 4:
                CallRingerController ringer = (CallRingerController) this.first;
                String target = (String) this.second;
                Objects.requireNonNull(ringer);
                // A group found for the target marks this as a group call. This case only ever
                // sets the flag to true.
                if (((GroupDaoImpl) AppDatabase.getInstance().getGroupDao()).getGroupById(target) != null) {
                    ringer.isGroupCall = true;
                }
                // Ringing starts only for a group call or while the SIP call state is INCOMING.
                // Otherwise the static ringing flag is cleared and nothing else happens.
                if (!ringer.isGroupCall && SIPProvider.callState != CallState.INCOMING) {
                    CallRingerController.isRinging = false;
                    return;
                }
                // With Bluetooth available, audio goes over a SCO link in normal mode. Otherwise
                // ringtone mode with the speakerphone on is used.
                if (PhoneNumberFormatter.isBluetoothAvailable()) {
                    ringer.audioManager.setBluetoothScoOn(true);
                    ringer.audioManager.startBluetoothSco();
                    ringer.audioManager.setMode(AudioManager.MODE_NORMAL);
                } else {
                    ringer.audioManager.setMode(AudioManager.MODE_RINGTONE);
                    ringer.audioManager.setSpeakerphoneOn(true);
                }
                CustomNotificationParam paramForTarget = NotificationParams.getParamForTarget(target);
                // Sound plays only if both the target's call-sound setting and the
                // show_call_notification preference (default true) are on. Otherwise the case ends
                // here, and vibration is skipped too.
                if (paramForTarget.isCallSoundEnable && PrefsStore.getBoolean("show_call_notification", true)) {
                    Uri ringToneUri = Uri.parse(paramForTarget.callRingTone);
                    Timber.d("ring(): ringToneUri: " + ringToneUri, new Object[0]);
                    Ringtone ringtone = RingtoneManager.getRingtone(AppContext.get().context, ringToneUri);
                    ringer.ringtone = ringtone;
                    // setLooping and setVolume exist only from API 28. A null ringtone from
                    // RingtoneManager skips them, but ringRunnable is still posted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && ringtone != null) {
                        ringtone.setLooping(true);
                        ringer.ringtone.setVolume(1.0f);
                    }
                    ringer.handler.post(ringer.ringRunnable);
                    // Vibration mode 0 means no vibration. Other modes get a pattern from
                    // vibrationPattern, and repeat index 0 loops that pattern from its start.
                    if (paramForTarget.callVibrationMode != 0) {
                        int iCallVibrationMode = paramForTarget.callVibrationMode;
                        // API 26 and newer use VibrationEffect. Older versions use the pattern
                        // overload with the same repeat index.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            VibrationEffect vibrationEffect = VibrationEffect.createWaveform(ringer.vibrationPattern(iCallVibrationMode), 0);
                            ringer.vibrator.vibrate(vibrationEffect);
                        } else {
                            ringer.vibrator.vibrate(ringer.vibrationPattern(iCallVibrationMode), 0);
                        }
                        Timber.w("vibrator configured", new Object[0]);
                    }
                    // The call state is checked again after ringing has started. If it is no
                    // longer a group call or an incoming call, the ringing just started is
                    // stopped.
                    if (!ringer.isGroupCall && SIPProvider.callState != CallState.INCOMING) {
                        CallRingerController.isRinging = false;
                        ringer.stopRinging();
                        return;
                    }
                    return;
                }
                return;
            // Any other type reports the picker's selection to its TimePickerDialog.
            default:
                selectOnPicker((RadialPickerLayout) this.first, (Boolean[]) this.second);
                return;
        }
    }

    // The time picker's own selection step picks the time under the touch through the library's
    // private members; through its public API the layout's time is reported to the dialog that
    // holds it, as that step ends.
    private static void selectOnPicker(RadialPickerLayout timePicker, Boolean[] enabled) {
        // findFragment throws IllegalStateException if the view is not inside a fragment, so the
        // layout must be hosted by the TimePickerDialog it reports to.
        Timepoint newSelection = timePicker.getTime();
        TimePickerDialog listener = FragmentManager.findFragment(timePicker);
        listener.onValueSelected(newSelection);
    }
}
