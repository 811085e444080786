/*
 * Reacts to changes of the current group in an open chat. It stores the group in a static shared
 * by all chat windows, refreshes the header, bottom bar and members, and rebuilds the group
 * controller's model. In group chats, it then shows the input controls to members and hides them
 * from non-members.
 */
package app.chat.window;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.elvalio.itelmobiledialer.Config.ChatWindowBottomType;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import app.settings.ScreenGuiConfig;

import java.util.Objects;

public final class GroupChangeObserver implements Observer {
    public final ChatWindowActivity activity;

    @Override
    public final void onChanged(Object obj) {
        ChatWindowActivity self = this.activity;
        Group group = (Group) obj;
        AlertDialog.Builder tag = ChatWindowActivity.alertBuilder;
        Objects.requireNonNull(self);
        // Stored statically before the refreshes and the wrapping below, because they read
        // ChatWindowActivity.currentGroup.
        ChatWindowActivity.currentGroup = group;
        self.refreshHeader();
        self.refreshBottomBar();
        self.refreshGroupMembers();
        // The controller gets a new wrapper built from the stored group on every change.
        self.groupController.group = new com.elvalio.itelmobiledialer.chat.chatWindow.group.Group(ChatWindowActivity.currentGroup);
        // A null group would reach this read and throw NullPointerException.
        boolean isMember = group.isMember;
        boolean isGroup = self.isGroupChat;
        // Outside group chats the visibility of the controls is left as it is.
        if (isGroup) {
            if (isMember) {
                self.emojiButton.setVisibility(View.VISIBLE);
                self.inputLayout.setVisibility(View.VISIBLE);
                self.inputContainer.setVisibility(View.VISIBLE);
                self.bottomBar.setVisibility(View.VISIBLE);
                self.voiceButton.setVisibility(View.VISIBLE);
                // In the Alaap layout, existing typed text keeps the voice button hidden.
                if (ScreenGuiConfig.chatWindowBottomType == ChatWindowBottomType.Alaap && self.messageInput.getText().toString().length() > 0) {
                    self.voiceButton.setVisibility(View.GONE);
                }
                self.attachButton.setVisibility(View.VISIBLE);
            } else {
                self.sendButton.setVisibility(View.GONE);
                self.attachButton.setVisibility(View.GONE);
                self.cameraButton.setVisibility(View.GONE);
                self.emojiButton.setVisibility(View.GONE);
                self.inputLayout.setVisibility(View.GONE);
                self.inputContainer.setVisibility(View.GONE);
                self.bottomBar.setVisibility(View.VISIBLE);
                self.voiceButton.setVisibility(View.GONE);
            }
        }
        // The bottom bar is refreshed again after the visibility changes, so it reflects the final
        // state.
        self.refreshBottomBar();
    }

    public GroupChangeObserver(ChatWindowActivity activity) {
        this.activity = activity;
    }
}
