/*
 * Dialog button listener that only dismisses its dialog; the constructor ignores the activity it
 * is given, so no reference is held.
 */
package balancetransfer;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.balanceTransfer.BalanceTransferWithOTPActivity;

public class DismissListenerSecond implements DialogInterface.OnClickListener {

	public DismissListenerSecond(BalanceTransferWithOTPActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}
