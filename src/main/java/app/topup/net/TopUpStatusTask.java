/*
 * Asks the top-up server for the status of the activity's top-up ids. It shows the shared progress
 * dialog with a title and connects if needed. It then writes one packet of type 270 with an id
 * field for each top-up id, followed by the user name. A failed connection or write dismisses the
 * dialog and posts UpdateFailedRunnable to the activity handler.
 */
package app.topup.net;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.topup.TopUpLogReportActivity;

import java.net.Socket;
import java.util.Arrays;

import timber.log.Timber;

public class TopUpStatusTask extends AsyncTask<String, Void, Object> {
    public final TopUpLogReportActivity activity;

    public TopUpStatusTask(TopUpLogReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        TopUpConnection.progressDialog.dismiss();
        TopUpConnection.progressDialog = ProgressDialog.show(activity,
                                                             activity.getString(R.string.getting_data),
                                                             activity.getString(R.string.please_wait));
        TopUpConnection.progressDialog.setCancelable(true);
    }

    @Override
    public Object doInBackground(String... params) {
        if (!activity.connection.isConnected()) {
            activity.connection.connect();
        }

        if (activity.connection.isConnected()) {
            String[] ids = activity.topUpIds;
            // With no ids nothing is sent: the dialog is only dismissed, and no failure toast is
            // shown.
            if (ids.length > 0) {
                Socket socket = activity.connection.socket;
                String userName = TopUpConnection.userName;
                Timber.v("sendCheckTopupStatusRequest " + Arrays.toString(ids));
                PacketBuilder packet = new PacketBuilder(270);
                packet.writeHeader();
                // Field 784 repeats once per id, in array order. For example, ids {"a", "b"} give
                // two 784 fields before the single 769 user-name field.
                for (int index = 0; index < ids.length; index++) {
                    packet.addStringField(784, ids[index]);
                }
                packet.addStringField(769, userName);
                try {
                    socket.getOutputStream().write(PacketBuilder.copyPacket(packet.buffer));
                } catch (Exception e) {
                    e.printStackTrace();
                    Timber.e("while writing socket closed!!");
                    TopUpConnection.progressDialog.dismiss();
                    activity.handler.post(new UpdateFailedRunnable(this));
                }
            } else {
                TopUpConnection.progressDialog.dismiss();
            }
        } else {
            TopUpConnection.progressDialog.dismiss();
            activity.handler.post(new UpdateFailedRunnable(this));
        }
        return null;
    }
}
