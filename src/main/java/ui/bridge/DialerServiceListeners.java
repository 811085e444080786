/*
 * Static list of service-event listeners. notifyListeners forwards an event and its value to each
 * activity listener on that activity's UI thread.
 */
package ui.bridge;

import androidx.appcompat.app.AppCompatActivity;

import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.DialerServiceEvent;

import java.util.ArrayList;

public class DialerServiceListeners {
    public static ArrayList<DialerServiceListener> listeners = new ArrayList<>();

    public static void notifyListeners(DialerServiceEvent event, String value) {
        for (DialerServiceListener listener : listeners)
        {
            // Null entries and listeners that are not AppCompatActivity instances are skipped, so
            // they never receive events.
            if (listener != null && listener instanceof AppCompatActivity) {
                ((AppCompatActivity) listener).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The call runs later on the UI thread, but it uses the event and value
                        // captured at notify time.
                        listener.onServiceEvent(event, value);
                    }
                });
            }
        }
    }
}
