package androidx.appcompat.widget;

import android.app.Activity;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import java.util.List;

/** Opens the chat with the contact picked in the contact picker. */
public final class k_2 {
    /** numbers holds the picked numbers; the first one's chat opens, none opens nothing. */
    public static void c(Activity activity, List numbers) {
        if (numbers == null || numbers.isEmpty()) {
            return;
        }
        ChatWindowActivity.start(activity, (String) numbers.get(0), null, false, false, false, null);
    }
}
