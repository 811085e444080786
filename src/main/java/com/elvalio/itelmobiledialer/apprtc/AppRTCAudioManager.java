package com.elvalio.itelmobiledialer.apprtc;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;

import java.util.HashSet;
import java.util.Set;

import app.upload.UiActionRunnable;

/**
 * The audio route of a WebRTC call: earpiece or speakerphone. In "auto" mode the proximity sensor
 * moves a phone-only call (earpiece and speaker, no headset) to the speaker when the phone leaves
 * the ear (UiActionRunnable 1).
 */
public class AppRTCAudioManager {
    public enum AudioDevice { SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE }

    public final AudioManager audioManager;
    public final String speakerphoneMode;
    public final Set<AudioDevice> audioDevices = new HashSet<>();
    public final ProximitySensorHandler proximitySensor;
    public AudioDevice selectedAudioDevice = AudioDevice.NONE;

    public AppRTCAudioManager(Context context, String speakerphoneMode) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.speakerphoneMode = speakerphoneMode == null ? "auto" : speakerphoneMode;
        audioDevices.add(AudioDevice.SPEAKER_PHONE);
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            audioDevices.add(AudioDevice.EARPIECE);
        }
        if (audioManager.isWiredHeadsetOn()) {
            audioDevices.add(AudioDevice.WIRED_HEADSET);
        }
        this.proximitySensor = new ProximitySensorHandler(context, new UiActionRunnable(this, 1));
    }

    public void selectAudioDevice(AudioDevice device) {
        if (!audioDevices.contains(device)) {
            return;
        }
        audioManager.setSpeakerphoneOn(device == AudioDevice.SPEAKER_PHONE);
        selectedAudioDevice = device;
    }
}
