package app.chat.window;

import androidx.lifecycle.Observer;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

/**
 * Kind 0: whether the one-to-one chat's number is an app user (a subscriber row exists); the
 * window's call buttons and input follow it.
 */
public final class SubscriberCountObserver implements Observer {
    public final ChatWindowActivity activity;
    public final int kind;

    public SubscriberCountObserver(ChatWindowActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object obj) {
        activity.hasSubscriber = Boolean.TRUE.equals(obj);
        activity.refreshCallButtons();
        activity.updateInputArea();
    }
}
