/*
 * Switches the chat input area between a view-once mode and normal composing whenever the observed
 * boolean changes. True hides every input control and shows the extra view. False restores the
 * controls, but only if the activity can send messages. Screen and app settings decide which
 * optional buttons come back.
 */
package app.chat.window;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.elvalio.itelmobiledialer.Config.ChatWindowBottomType;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import app.settings.AppConfig;
import app.settings.ScreenGuiConfig;

import java.util.Objects;

public final class ChatViewVisibilityObserver implements Observer {
    public final ChatWindowActivity activity;

    /**
     * The view shown in place of the input controls while view-once is active.
     */
    public final View view;

    @Override
    public final void onChanged(Object obj) {
        ChatWindowActivity activity = this.activity;
        View view = this.view;
        // The value is unboxed, so a null emission would throw NullPointerException.
        boolean isViewOnceActive = (Boolean) obj;
        AlertDialog.Builder tag = ChatWindowActivity.alertBuilder;
        Objects.requireNonNull(activity);
        // All input controls are hidden and the view-once view is shown instead.
        if (isViewOnceActive) {
            activity.inputPanel.setVisibility(View.GONE);
            activity.extraButton.setVisibility(View.GONE);
            activity.voiceButton.setVisibility(View.GONE);
            activity.attachButton.setVisibility(View.GONE);
            activity.cameraButton.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            activity.voiceButton.setVisibility(View.GONE);
        } else if (activity.canSendMessages) {
            activity.inputPanel.setVisibility(View.VISIBLE);
            // The extra button only returns if the app config enables it.
            if (AppConfig.showExtraButton) {
                activity.extraButton.setVisibility(View.VISIBLE);
            }
            // The camera button is not restored in the Alaap bottom layout.
            if (ScreenGuiConfig.chatWindowBottomType != ChatWindowBottomType.Alaap) {
                activity.cameraButton.setVisibility(View.VISIBLE);
            }
            activity.attachButton.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
            activity.voiceButton.setVisibility(View.VISIBLE);
            // In the Alaap layout, typed text hides the voice button again. For example, "hi" in
            // the input leaves only the other buttons visible.
            if (ScreenGuiConfig.chatWindowBottomType == ChatWindowBottomType.Alaap && activity.messageInput.getText().toString().length() > 0) {
                activity.voiceButton.setVisibility(View.GONE);
            }
        }
    }

    public ChatViewVisibilityObserver(ChatWindowActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }
}
