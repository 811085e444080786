package androidx.camera.camera2.internal;

import android.app.Activity;
import android.view.View;


import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerCallback;
import com.elvalio.itelmobiledialer.dialer.callForward.CallForwardingActivity;
import com.elvalio.itelmobiledialer.voicemail.VoiceMailApi;

import java.util.List;

/**
 * Each callback casts target to the screen that asked for it: the voicemail status goes to the
 * call forwarding screen, picked contacts (a new broadcast list) to the activity that opened the
 * picker.
 */
public final class i_2 implements VoiceMailApi.VoiceMailCurrentStatusListener, ContactPickerCallback {
    public final Object target;

    public i_2(Object target) {
        this.target = target;
    }

    @Override
    public void voiceMailStatus(boolean success, boolean enabled, boolean forwardActivated) {
        CallForwardingActivity activity = (CallForwardingActivity) target;
        // The request answers on a network thread; the switch was disabled until it did.
        activity.runOnUiThread(() -> {
            activity.findViewById(R.id.voice_mail_progress).setVisibility(View.GONE);
            activity.voicemailSwitch.setEnabled(true);
            activity.voicemailSwitch.setAlpha(1f);
            if (success) {
                activity.voicemailSwitch.setChecked(enabled);
            }
        });
    }

    @Override
    public void onContactsPicked(List numbers, List items) {
        // Recipients picked for a new broadcast list: the creation screen takes them from here.
        Activity activity = (Activity) target;
        if (numbers == null || numbers.isEmpty()) {
            return;
        }
        String[] picked = new String[numbers.size()];
        for (int i = 0; i < picked.length; i++) {
            picked[i] = String.valueOf(numbers.get(i));
        }
        android.content.Intent intent = new android.content.Intent(activity,
                com.elvalio.itelmobiledialer.chat.broadCastChat.BroadCastChatCreationActivity.class);
        intent.putExtra("ALREADY_PICKED_MEMBER_BEFORE_CREATION", picked);
        activity.startActivity(intent);
    }
}
