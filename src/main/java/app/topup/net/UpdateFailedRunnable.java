/*
 * Shows a long update-failed toast on the status task's activity; the task posts it through the
 * handler so it runs on the UI thread.
 */
package app.topup.net;

import android.widget.Toast;

import com.cybtel.app.R;

public class UpdateFailedRunnable implements Runnable {
    public final TopUpStatusTask task;

    public UpdateFailedRunnable(TopUpStatusTask task) {this.task = task;}

    @Override
    public void run() {
        Toast.makeText(task.activity, R.string.update_failed_alert, Toast.LENGTH_LONG).show();
    }
}
