/*
 * Like MainThreadRunnable, a runnable whose actionId chooses one of several unrelated actions and
 * decides what type target is: reporting a nonce failure, switching audio to the speakerphone,
 * refreshing a chat window, ending a call screen, storing a message, or, for any other id,
 * starting contact loading from the prepare-dialer screen. Callers must pair each id with a target
 * of the matching type.
 */
package app.upload;

import android.content.Intent;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.DialerType;
import com.elvalio.itelmobiledialer.apprtc.AppRTCAudioManager;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.signup.PrepareDialerActivity;

import network.ResponseCallback;
import app.chat.MessageRepository;
import logging.ContactLogger;
import app.message.MessageEntry;
import app.settings.AccountConfig;
import app.signup.ContactManagerStartListener;

import java.util.Objects;

import timber.log.Timber;

public final class UiActionRunnable implements Runnable {
    public final Object target;
    public final int actionId;

    public UiActionRunnable(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0: {
                ((ResponseCallback) this.target).onFailed("Nonce cannot be parsed for some reason");
                break;
            }
            case 1: {
                AppRTCAudioManager appRTCAudioManager = (AppRTCAudioManager)this.target;
                // Switches only in auto mode when exactly two devices exist and they are the
                // earpiece and the speakerphone; with a third device such as a headset, nothing
                // changes.
                if (appRTCAudioManager.speakerphoneMode.equals("auto") && appRTCAudioManager.audioDevices.size() == 2 && appRTCAudioManager.audioDevices.contains((Object)AppRTCAudioManager.AudioDevice.EARPIECE) && appRTCAudioManager.audioDevices.contains((Object)AppRTCAudioManager.AudioDevice.SPEAKER_PHONE)) {
                    // Throws unless this runs on the thread the proximity sensor's checker is
                    // bound to, before any device change is made.
                    appRTCAudioManager.proximitySensor.threadChecker.checkIsOnValidThread();
                    appRTCAudioManager.selectAudioDevice(AppRTCAudioManager.AudioDevice.SPEAKER_PHONE);
                }
                break;
            }
            case 2: {
                ChatWindowActivity chatActivity = (ChatWindowActivity)this.target;
                chatActivity.refreshChatWindow();
                break;
            }
            case 3: {
                CallFrameGUIActivityAppRTC callFrameGUIActivity = (CallFrameGUIActivityAppRTC)this.target;
                Objects.requireNonNull(callFrameGUIActivity);
                try {
                    Timber.i("CallFrameGUIACtivityAppRTC endActivity");
                    // Ending the call is posted to the activity's own handler rather than done
                    // here; an exception while posting is only printed.
                    callFrameGUIActivity.handler.post(callFrameGUIActivity.new EndCallRunnable(null));
                }
                catch (Exception exception) {
                    ((Throwable)exception).printStackTrace();
                }
                break;
            }
            case 4: {
                MessageEntry messageEntry = (MessageEntry)this.target;
                MessageRepository.instance.addMessage(messageEntry);
                break;
            }
            // Any id other than 0 to 4 comes here.
            default: {
                PrepareDialerActivity prepareDialerActivity = (PrepareDialerActivity)this.target;
                Objects.requireNonNull(prepareDialerActivity);
                // Regular dialers request contact permission and stop there; other dialer types
                // skip the request and announce that contacts are loaded.
                if (AccountConfig.dialerType == DialerType.Regular) {
                    // This runs on the pool (PrepareDialerActivity); the request may show a
                    // dialog, which needs the screen's thread.
                    prepareDialerActivity.runOnUiThread(() -> com.iftalab.runtimepermission.a.d_2.d(prepareDialerActivity).c(prepareDialerActivity, new ContactManagerStartListener(prepareDialerActivity), prepareDialerActivity.getString(R.string.contact_permission_message_body)));
                    break;
                }
                try {
                    // Blocks the current thread for 100 ms before the log and broadcast; an
                    // interrupt skips both and is only logged.
                    Thread.sleep(100L);
                    ContactLogger.log("TYPE_CONTACT_INFO_LOADED_SIGNAL");
                    // Sent with a fixed action string, so only receivers registered for that
                    // action are notified.
                    prepareDialerActivity.sendBroadcast(new Intent("com.elvalio.itelmobiledialer.contactloadedtolocaldb"));
                }
                catch (InterruptedException ex) {
                    Timber.w((Throwable)ex);
                }
                break;
            }
        }
    }
}
