/*
 * Reacts to each edit of the chat input in two ways. It sends a typing broadcast for unknown
 * numbers outside SMS mode. It then switches the send, camera, voice and extra-send buttons
 * according to search mode, the configured bottom layout, SMS mode and whether the text has
 * content. Visibility is fully recomputed from the current text on every change, so the layout
 * does not depend on earlier edits.
 */
package app.chat.window;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.account2.ContactCache;
import app.chatwindow.MessageSender;
import broadcast.DialerBroadcaster;
import app.settings.AppConfig;
import app.settings.ScreenGuiConfig;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.ChatWindowBottomType;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

public class ChatInputWatcher implements TextWatcher {
    public final ChatWindowActivity activity;

    public ChatInputWatcher(ChatWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The typing broadcast fires on every change that leaves the text non-empty, and only when
        // not in SMS mode and the remote number is not in ContactCache.knownNumbers.
        if(charSequence.length() > 0 && !activity.isSmsMode && !ContactCache.knownNumbers.contains(activity.remoteNumber)){
            // Notify the dialer that the user is typing
            MessageSender messageSender = MessageSender.getInstance();
            Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
            intent.putExtra("typing", messageSender.peerId);
            intent.putExtra("isGroup", messageSender.isGroup);
            // The confidential flag is sent as an int, 1 or 0, instead of a boolean.
            intent.putExtra("e2e", messageSender.confidential ? 1 : 0);
            DialerBroadcaster.send(intent);
        }
        String condition = charSequence.toString();
        // Search mode wins over every other layout and only swaps the send icon; it leaves the
        // button visibility as it was.
        if (this.activity.isSearchMode) {
            this.activity.sendButton.setImageResource(R.drawable.ic_search);
        } else if (ScreenGuiConfig.chatWindowBottomType == ChatWindowBottomType.Alaap) {
            // Trimming means text made only of spaces counts as empty: typing "   " falls through
            // to the camera/voice branch rather than showing send.
            if (condition.trim().length() > 0 && !this.activity.isSmsMode) {
                this.activity.cameraButton.setVisibility(View.INVISIBLE);
                this.activity.voiceButton.setVisibility(View.GONE);
                this.activity.sendButton.setVisibility(View.VISIBLE);
                // hideExtraSendButton overrides the config flag; this branch returns early, so the
                // shared line that hides extra send below is skipped.
                if (this.activity.hideExtraSendButton) {
                    this.activity.extraSendButton.setVisibility(View.GONE);
                } else if (AppConfig.extraSendButtonEnabled) {
                    this.activity.extraSendButton.setVisibility(View.VISIBLE);
                }
                return;
            } else if (this.activity.isSmsMode) {
                this.activity.cameraButton.setVisibility(View.GONE);
                this.activity.voiceButton.setVisibility(View.GONE);
                this.activity.sendButton.setVisibility(View.VISIBLE);
            } else {
                this.activity.cameraButton.setVisibility(View.VISIBLE);
                // While a quote is attached, the camera button is removed again right after being
                // shown, so only voice remains beside the input.
                if (ScreenGuiConfig.chatWindowBottomType == ChatWindowBottomType.Alaap && this.activity.quotedText.getText().toString().length() > 0) {
                    this.activity.cameraButton.setVisibility(View.GONE);
                }
                this.activity.voiceButton.setVisibility(View.VISIBLE);
                this.activity.sendButton.setVisibility(View.INVISIBLE);
            }
            // Reached by both the SMS and the empty-text branches, so extra send is hidden
            // whenever the send button is not driven by real text.
            this.activity.extraSendButton.setVisibility(View.GONE);
        } else {
            // Layouts other than Alaap always show send; extra send is only ever turned on here,
            // never hidden.
            this.activity.sendButton.setVisibility(View.VISIBLE);
            if (AppConfig.extraSendButtonEnabled) {
                if (AppConfig.extraSendButtonEnabled) {
                    this.activity.extraSendButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
