/*
 * Recording host for the voice-message touch animation, restoring the text-entry bar whenever
 * recording stops.
 */
package app.chat.window;

import android.view.View;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.ChatWindowBottomType;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.voiceRecordAnim.VoiceMessageTouchAndAnimationManager;

import app.settings.ScreenGuiConfig;
import app.settings.UiConfig;

public class VoiceMessageAnimationCallback implements VoiceMessageTouchAndAnimationManager.RecordingHost {
    public final ChatWindowActivity activity;

    public VoiceMessageAnimationCallback(ChatWindowActivity activity) {
        this.activity = activity;
    }

    public void showTextInput() {
        activity.findViewById(R.id.audioMessageView).setVisibility(View.GONE);
        activity.findViewById(R.id.textMessageView).setVisibility(View.VISIBLE);

        // The view is made visible and then invisible in the same call, so it ends invisible while
        // keeping its layout space.
        activity.slideToCancelView.setVisibility(View.VISIBLE);
        // The mic icon shrinks to zero scale over 1000 ms; the animator starts on its own, with
        // nothing waiting on it.
        activity.recordBinding.micIcon.animate().scaleX(0).scaleY(0).setDuration(1000);
        activity.recordTimerView.setVisibility(View.GONE);
        activity.slideToCancelView.setVisibility(View.INVISIBLE);
        activity.micButton.setVisibility(View.VISIBLE);

        // With the Alaap bottom type and text already typed, the mic button shown just above is
        // hidden again.
        if (ScreenGuiConfig.chatWindowBottomType == ChatWindowBottomType.Alaap &&
            activity.messageInput.getText().toString().length() > 0) {
            activity.micButton.setVisibility(View.GONE);
        }
    }

    // A cancelled recording and a finished one both hand the bar back to text input
    public void onCancelAnimationEnd() {
        showTextInput();
    }

    public void onRecordingFinished() {
        showTextInput();
    }
}
