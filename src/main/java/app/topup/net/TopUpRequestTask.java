/*
 * Sends one top-up request from a ConfirmTopUpActivity over the shared top-up connection.
 * onPreExecute runs on the UI thread and shows a cancelable wait dialog. doInBackground connects
 * if needed and writes a 0x010D packet. The outcome comes back through the connection's reader
 * thread as a 0x020D response and its broadcast; the task itself returns null.
 */
package app.topup.net;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.editProfile.UiActionRunnable;
import com.elvalio.itelmobiledialer.topup.ConfirmTopUpActivity;

import java.net.Socket;

import app.tasks.AppUtils;
import security.PasswordHasher;
import timber.log.Timber;

public class TopUpRequestTask extends AsyncTask
{
    public final ConfirmTopUpActivity activity;

    public TopUpRequestTask(ConfirmTopUpActivity activity)
    {
        super();
        this.activity = activity;
    }


    @Override
    public Object doInBackground(Object... params)
    {
        String args[] = (String[]) params;
        // Connects only when not already connected. A failed connect is logged inside connect and
        // leads to the else branch below.
        if (!activity.topUpConnection.isConnected())
            activity.topUpConnection.connect();
        if (activity.topUpConnection.isConnected())
        {
            TopUpConnection connection = activity.topUpConnection;
            Socket socket = connection.socket;
            // Needs earlier operator-list, amount and country-list responses, because
            // operatorResponse, amountResponse and countryResponse are read without null checks.
            // operatorIndex picks the operator by its position in the operator list.
            int operatorId = connection.operatorResponse.operators.get(activity.operatorIndex).id;
            String phoneNumber = activity.phoneNumber;
            String amount = activity.topUpConnection.amountResponse.topUpAmount;
            String user = TopUpConnection.userName;
            // Joins the country-list password, user name and salt in that order; this request
            // hashes them with PasswordHasher.hash, while the challenge reply uses md5Hex.
            String credentials = activity.topUpConnection.countryResponse.password + TopUpConnection.userName + TopUpConnection.salt;

            Timber.v("sendDialerTopupRequest ");

            PacketBuilder pb = new PacketBuilder(0x010D);
            pb.writeHeader();
            // Fields go out in this order: the operator id as a 2-byte value, then phone number,
            // amount, user and hashed credentials as strings.
            pb.addIntField(0x0322, operatorId);
            pb.addStringField(0x0305, phoneNumber);
            pb.addStringField(0x0306, amount);
            pb.addStringField(0x0301, user);
            pb.addStringField(0x0302, PasswordHasher.hash(credentials));

            try {
                socket.getOutputStream().write(PacketBuilder.copyPacket(pb.buffer));
            } catch (Exception e1) {
                e1.printStackTrace();
                Timber.e("while writing socket closed!!");
                TopUpConnection.progressDialog.dismiss();
                // Both failure paths dismiss the wait dialog and post the same UiActionRunnable
                // with code 10 to the activity handler, so that UI action runs on the handler's
                // thread.
                activity.handler.post(new UiActionRunnable(this, 10));
            }
        }
        else
        {
            TopUpConnection.progressDialog.dismiss();
            activity.handler.post(new UiActionRunnable(this, 10));
        }
        return null;
    }


    /**
     * Dismisses the dialog that getInstance created before replacing it. The shared progressDialog
     * that the connection later dismisses is then the one shown here.
     */
    @Override
    public void onPreExecute() {
        TopUpConnection.progressDialog.dismiss();
        TopUpConnection.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.please_wait));
        TopUpConnection.progressDialog.setCancelable(true);
    }
}
