/*
 * Static registry of per-id compression status text, together with text views and progress bars
 * keyed by the same id. setStatus records the text and then posts a task built from the id and the
 * text to the shared main handler.
 */
package ui.bridge;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.camera.core.j1_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.AppContext;

import java.util.HashMap;

import app.contactdb.MainHandler;

public class CompressionStatus {
    public static HashMap<String, String> statuses = new HashMap<>();
    public static HashMap<String, TextView> textViews = new HashMap<>();
    public static HashMap<String, ProgressBar> progressBars = new HashMap<>();

    public static void setStatus(String id, String status) {
        // A status of "-1%" is replaced by the localized compressing string before it is stored.
        // status must not be null, since equals is called on it.
        if (status.equals(-1 + "%")) {
            status = AppContext.getInstance().context.getString(R.string.compressing);
        }
        statuses.put(id, status);

        MainHandler mainHandler = MainHandler.getInstance();
        mainHandler.mainHandler.post(new j1_2(id, status,  2));
    }
}
