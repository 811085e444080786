package app.topup.net;

import android.widget.Toast;

import com.cybtel.app.R;

public class NotConnectedRunnable implements Runnable
{
    public final ConnectionOwner owner;

    public NotConnectedRunnable(ConnectionOwner owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        Toast.makeText(owner.outer.mainHandler, R.string.not_connected_to_server, Toast.LENGTH_LONG).show();
    }
}
