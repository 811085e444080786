package app.chat2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.w1_2;

import com.elvalio.itelmobiledialer.util.AppContext;

import java.util.Timer;

/**
 * The chat window's copy to the clipboard, and the state of the message row that is briefly
 * highlighted after a jump to it (a quoted or searched message).
 */
public final class ClipboardHelper {
    /** Clears the pending highlight; null when none is pending. */
    public static Timer highlightTimer;
    /** Row of the highlighted message, unhighlighted when the next one is highlighted. */
    public static int highlightedPosition = -1;
    public static String selectedMessageId;
    public static String lastNumber;
    public static String highlightedChatId;
    public static String unreadChatId;

    private ClipboardHelper() {
    }

    public static void copy(String text) {
        Context context = AppContext.getInstance().context;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("message", text));
    }

    public static void copyText(String text) {
        copy(text);
    }

    /** Scrolls to the message and highlights it; w1_2 case 2 waits between the two, so it runs off the main thread. */
    public static void handle(String messageId) {
        n1_2.runOnCachedPool(new w1_2(messageId, 2));
    }
}
