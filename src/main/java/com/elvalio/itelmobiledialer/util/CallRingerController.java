package com.elvalio.itelmobiledialer.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;


import app.camera.CallStateDispatchRunnable;

/**
 * Rings for an incoming call (or a group call): tone and vibration as the caller's notification
 * settings say. The work of starting lives in CallStateDispatchRunnable type 4, which reads the
 * group table and so runs off the main thread.
 */
public class CallRingerController {

    public static volatile boolean isRinging;

    public final AudioManager audioManager;
    public final Vibrator vibrator;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Ringtone ringtone;
    public boolean isGroupCall;
    private int previousMode;

    /** Plays the tone; posted on the main thread once the tone is chosen. */
    public final Runnable ringRunnable = new Runnable() {
        @Override
        public void run() {
            if (isRinging && ringtone != null && !ringtone.isPlaying()) {
                ringtone.play();
            }
        }
    };

    public CallRingerController(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void startRinging(String target) {
        if (isRinging) {
            return;
        }
        isRinging = true;
        previousMode = audioManager.getMode();
        new Thread(new CallStateDispatchRunnable(this, target, 4)).start();
    }

    public void stopRinging() {
        isRinging = false;
        handler.removeCallbacks(ringRunnable);
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
        vibrator.cancel();
        if (audioManager.isBluetoothScoOn()) {
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
        }
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(previousMode);
    }

    /** Vibration modes of the notification settings: 1 short, 2 default, 3 long (ms on/off). */
    public long[] vibrationPattern(int mode) {
        switch (mode) {
            case 1:
                return new long[]{0, 200, 800};
            case 3:
                return new long[]{0, 1500, 1000};
            default:
                return new long[]{0, 800, 1000};
        }
    }
}
