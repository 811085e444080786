package ui.bridge;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.camera2.internal.w1_2;

import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;

/**
 * Holds the activity that chat window events are delivered to. Events are posted to its UI
 * thread, or dropped if no activity is registered.
 */
public class UiHost {

    /**
     * Callers read this into a local before checking and casting, so both steps apply to the same
     * object even if the field changes meanwhile.
     */
    public static ActivityHolder activity;

    /** Posts {@code eventHandlerRunnable} to the registered activity, or drops it if none is registered. */
    public static void postEvent(ChatWindowEvent eventHandlerRunnable) {
        ActivityHolder activity = UiHost.activity;
        // Only AppCompatActivity instances get events; any other holder is skipped without notice.
        if (activity != null && activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).runOnUiThread(new w1_2(eventHandlerRunnable, 3));
        }
    }

    /** Posts {@code eventHandlerRunnable} with an int payload (e.g. an adapter index) to the registered activity. */
    public static void postEventWithValue(ChatWindowEvent eventHandlerRunnable, int limaTime) {
        ActivityHolder activity = UiHost.activity;
        // Mode 0 selects event dispatch in ChatWindowTask.
        if (activity != null && activity instanceof AppCompatActivity)
            ((AppCompatActivity) activity).runOnUiThread(new ChatWindowTask(eventHandlerRunnable, limaTime, 0));
    }

}
