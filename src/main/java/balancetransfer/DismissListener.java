/*
 * Negative button of the transfer confirmation dialog; it only dismisses the dialog, and the
 * activity argument is not kept.
 */
package balancetransfer;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.balanceTransfer.BalanceTransferWithOTPActivity;

public class DismissListener implements DialogInterface.OnClickListener {

	public DismissListener(BalanceTransferWithOTPActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}
