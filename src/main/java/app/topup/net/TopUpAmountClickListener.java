/*
 * Validates the top-up form and sends the top-up request. onClick needs a mobile number, then an
 * amount, then a loaded operator response, and only then starts AmountRequestTask. The task
 * replaces the shared progress dialog, connects if needed and finds the chosen operator by its
 * name. It then writes a packet of type 268 with the amount, operator id, plan id, user name and
 * hashed password. A failed connection or write dismisses the dialog and posts
 * NotConnectedRunnable2 to the activity handler.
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

public class TopUpAmountClickListener implements View.OnClickListener {
    public final MobileTopUpActivity activity;

    public TopUpAmountClickListener(MobileTopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean validated = true;

        // Only the first empty field is reported, because the mobile number is checked before the
        // amount.
        if (activity.mobileNumberInput.getText().toString().equals("")) {
            Toast.makeText(activity, R.string.please_entery_mobile_number,
                           Toast.LENGTH_LONG).show();
            validated = false;
        } else if (activity.amountInput.getText().toString().equals("")) {
            Toast.makeText(activity, R.string.please_enter_topup_amount,
                           Toast.LENGTH_LONG).show();
            validated = false;
        }

        if (validated) {
            // The operator list must have arrived before the task can turn the spinner selections
            // into ids.
            if (activity.connection.operatorResponse == null) {
                Toast.makeText(activity, R.string.operator_not_loaded, Toast.LENGTH_SHORT).show();
                return;
            }

            AsyncTask<String, Void, Object> task = new AmountRequestTask();

            task.execute("");
        }
    }

    // Sends the top-up request for the selected operator and amount.
    public class AmountRequestTask extends AsyncTask<String, Void, Object> {
        public TopUpAmountClickListener getListener() {
            return TopUpAmountClickListener.this;
        }

        @Override
        public void onPreExecute() {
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

                // The loop counts operators until one's name equals the spinner's text. With
                // operators [A, B, C] and B selected it stops at 1. If no name matches, the index
                // ends equal to the list size.
                activity.selectedOperatorIndex = 0;
                for (OperatorInfo oper : activity.connection.operatorResponse.operators) {
                    if (oper.name.equals(activity.operatorSpinner.getSelectedItem().toString())) {
                        break;
                    }
                    activity.selectedOperatorIndex++;
                }
                Socket socket = activity.connection.socket;
                String amount = activity.amountInput.getText().toString();
                // operators and planAmounts share this index: planAmounts holds one plan list per
                // operator, and the amount spinner position picks the plan within that list.
                int operatorId = activity.connection.operatorResponse.operators.get(activity.selectedOperatorIndex).id;
                int planId = activity.connection.operatorResponse.planAmounts.get(activity.selectedOperatorIndex).get(activity.amountSpinner.getSelectedItemPosition()).id;
                String userName = TopUpConnection.userName;
                // The password is built the same way as in the operator-list request: country
                // password, then user name, then salt.
                String password = activity.connection.countryResponse.password + TopUpConnection.userName + TopUpConnection.salt;
                Timber.v("sendTopupAmountRequest ");
                PacketBuilder packet = new PacketBuilder(268);
                packet.writeHeader();
                packet.addStringField(774, amount);
                packet.addIntField(802, operatorId);
                packet.addIntField(803, planId);
                packet.addStringField(769, userName);
                packet.addStringField(770, PasswordHasher.hash(password));
                try {
                    socket.getOutputStream().write(PacketBuilder.copyPacket(packet.buffer));
                } catch (Exception e) {
                    e.printStackTrace();
                    Timber.e("while writing socket closed!!");
                    TopUpConnection.progressDialog.dismiss();
                    activity.handler.post(new NotConnectedRunnable2(this));
                }

            } else {
                TopUpConnection.progressDialog.dismiss();
                activity.handler.post(new NotConnectedRunnable2(this));
            }
            return null;
        }
    }
}
