/*
 * Holds per-chat display state for the chat window. It applies a stored background image and can
 * build a Group for the active group. It also shows a timed notice in a text view in place of a
 * button view. The chat id stored as key is the prefix of the per-chat background preference, and
 * hideTimer ensures that only the latest notice controls the restore.
 */
package app.chat.window;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.account2.PrefsStore;
import app.accessnumber.DeferredActionRunner;
import com.elvalio.itelmobiledialer.chat.chatWindow.group.Group;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

public class ImageInfo {
    public Group group;
    public CountDownTimer hideTimer;
    public boolean hasGroup;
    public String key;
    public boolean animated;

    public ImageInfo(Context context, String chatId, boolean newImageNeeded, boolean hasCustomKey, boolean hasGroup) {
        // animated takes the hasGroup argument, while the hasGroup field takes newImageNeeded and
        // decides whether a Group is built now.
        this.animated = hasGroup;
        this.key = chatId;
        this.hasGroup = newImageNeeded;
        if (this.hasGroup) {
            this.group = new Group(ChatWindowActivity.activeGroupId);
        }
    }

    /**
     * The lookup falls back in two steps. For key "abc", the chat's own "abc_chat_background"
     * value is used first. If that is absent, the value stored under the all-chats default key is
     * used, and if that is also absent, R.drawable.bg0.
     */
    public void applyBackground(ImageView backgroundImage) {
        String backgroundKey = key + "_chat_background";
        int fallback = PrefsStore.getInt("ALL_CHAT_DEFAULT_BACKGROUND_KEY_chat_background", com.cybtel.app.R.drawable.bg0);
        int backgroundResId = PrefsStore.getInt(backgroundKey, fallback);
        backgroundImage.setImageResource(backgroundResId);
    }

    /**
     * groupid only gates the call; the Group is always built from
     * ChatWindowActivity.activeGroupId.
     */
    public void initGroup(String groupid) {
        if(groupid !=  null) {
            this.group = new Group(ChatWindowActivity.activeGroupId);
        }
    }

    public void showTemporaryMessage(TextView f_txt, TextView fbtn, String message) {
        // Cancelling the earlier timer stops an old countdown from ending a newer message early.
        if (this.hideTimer != null) {
            this.hideTimer.cancel();
        }

        f_txt.setText(message);
        f_txt.setVisibility(View.VISIBLE);
        fbtn.setVisibility(View.GONE);

        // 1500 ms total with 500 ms ticks; the ticks do nothing, and only onFinish acts.
        this.hideTimer = new CountDownTimer(1500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                // Posted to f_txt so the DeferredActionRunner, given both views and code 2, runs
                // on the view's message queue.
                f_txt.post(new DeferredActionRunner(f_txt, fbtn, 2));
            }
        }.start();
    }
}
