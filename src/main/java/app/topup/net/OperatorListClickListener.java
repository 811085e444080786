/*
 * Handles the operator-list button. Once countries have loaded, it moves the activity from the
 * country step to the operator and amount steps, locks the country spinner and starts a background
 * task. The task replaces the shared progress dialog, connects if needed, and writes a packet of
 * type 267 to the top-up socket. The packet carries the user name, the hashed password and the
 * selected country's id. If the connection fails or the write throws, the task dismisses the
 * dialog and posts a not-connected message to the activity handler.
 */
package app.topup.net;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.topup.MobileTopUpActivity;

import java.net.Socket;

import security.PasswordHasher;
import timber.log.Timber;

public class OperatorListClickListener implements View.OnClickListener {
    public final MobileTopUpActivity activity;

    public OperatorListClickListener(MobileTopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CountryList countryResponse = activity.connection.countryResponse;
        // A null response or an empty country list leaves nothing for the spinner position to
        // index, so the user is asked to restart instead.
        if (countryResponse != null && countryResponse.countries.size() != 0) {
            activity.operatorSpinner.requestFocus();
            activity.countryStepView.setVisibility(View.GONE);
            activity.operatorStepView.setVisibility(View.VISIBLE);
            activity.amountStepView.setVisibility(View.VISIBLE);
            AsyncTask<String, Void, Object> task = new OperatorListTask();
            task.execute("");
            // Disabling the spinner keeps the selection fixed while the background task reads its
            // position.
            activity.countrySpinner.setEnabled(false);
            return;
        }
        Toast.makeText(activity, R.string.country_not_loaded_please_restart, Toast.LENGTH_SHORT).show();
    }

    // Requests the operator list of the selected country from the top-up server.
    public class OperatorListTask extends AsyncTask<String, Void, Object> {
        public OperatorListClickListener getListener() {
            return OperatorListClickListener.this;
        }

        @Override
        public void onPreExecute() {
            // The dialog lives in a static field shared by all top-up tasks, so the previous one
            // is dismissed before the field is replaced.
            TopUpConnection.progressDialog.dismiss();
            TopUpConnection.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.please_wait));
            TopUpConnection.progressDialog.setCancelable(true);
        }

        @Override
        public Object doInBackground(String... params) {
            if (!activity.connection.isConnected()) {
                activity.connection.connect();
            }

            if (activity.connection.isConnected()) {
                Socket socket = activity.connection.socket;
                // The hash input joins the country response's password, then the user name, then
                // the salt, in that order.
                String password = activity.connection.countryResponse.password + TopUpConnection.userName + TopUpConnection.salt;
                // The spinner position indexes the country list directly, so both must list the
                // countries in the same order.
                int countryId = activity.connection.countryResponse.countries.get(activity.countrySpinner.getSelectedItemPosition()).id;
                String userName = TopUpConnection.userName;
                Timber.v("sendTopupOperatorListRequest ");
                PacketBuilder packet = new PacketBuilder(267);
                packet.writeHeader();
                packet.addStringField(769, userName);
                packet.addStringField(770, PasswordHasher.hash(password));
                packet.addIntField(799, countryId);
                try {
                    socket.getOutputStream().write(PacketBuilder.copyPacket(packet.buffer));
                } catch (Exception e) {
                    e.printStackTrace();
                    Timber.e("while writing socket closed!!");
                    TopUpConnection.progressDialog.dismiss();
                    // doInBackground runs off the UI thread, so the toast is posted through the
                    // activity's handler.
                    activity.handler.post(new NotConnectedRunnable(this));
                }
            } else {
                TopUpConnection.progressDialog.dismiss();
                activity.handler.post(new NotConnectedRunnable(this));
            }
            return null;
        }
    }
}
