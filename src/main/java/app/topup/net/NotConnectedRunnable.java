package app.topup.net;

import android.widget.Toast;

import com.cybtel.app.R;

/**
 * Shows the not-connected toast for an operator-list request, posted to the activity handler so
 * it runs on the UI thread.
 */
public class NotConnectedRunnable implements Runnable
{
    public final OperatorListClickListener.OperatorListTask owner;

    public NotConnectedRunnable(OperatorListClickListener.OperatorListTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        Toast.makeText(owner.getListener().activity, R.string.not_connected_to_server, Toast.LENGTH_LONG).show();
    }
}
