/*
 * Shows a long "not connected to server" toast on the amount listener's activity; the task posts
 * it through the activity handler so it runs on the UI thread.
 */
package app.topup.net;

import android.widget.Toast;

import com.cybtel.app.R;

public class NotConnectedRunnable2 implements Runnable {
    public final TopUpAmountClickListener.AmountRequestTask task;

    public NotConnectedRunnable2(TopUpAmountClickListener.AmountRequestTask task) {this.task = task;}

    @Override
    public void run() {
        TopUpAmountClickListener listener = task.getListener();
        Toast.makeText(listener.activity, R.string.not_connected_to_server,
                       Toast.LENGTH_LONG).show();
    }
}
