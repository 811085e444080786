/*
 * Handles a tap on a package row's buy button. It finds the row's index among its siblings, then
 * checks the account balance against the package price. If the balance covers the price, it shows
 * a purchase confirmation whose OK button passes that index to PurchaseConfirmListener; otherwise
 * it shows an insufficient-balance error.
 */
package app.packages;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.account2.UserSession;
import app.callrecording.ui.DismissDialogListener;
import app.dialog.DialogFactory;
import app.subscription.PackageInfo;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.CloseDialogListener;

import timber.log.Timber;

public class PackageClickListener implements View.OnClickListener {

    /**
     * Supplies the context for the confirmation dialog and the adapter whose context is used for
     * the error dialog.
     */
    public final PackagesAdapter.PackageListViewHolder holder;

    /**
     * The package row layout; its parent is the container searched for the row's index.
     */
    public final ViewGroup parentGroup;

    public final View itemView;

    public final PackageInfo packageInfo;

    public final TextView titleText;

    public final TextView validityText;

    public PackageClickListener(PackagesAdapter.PackageListViewHolder holder, ViewGroup parentGroup, View itemView, PackageInfo packageInfo, TextView titleText, TextView validityText) {
        this.holder = holder;
        this.parentGroup = parentGroup;
        this.itemView = itemView;
        this.packageInfo = packageInfo;
        this.titleText = titleText;
        this.validityText = validityText;
    }

    @Override
    public void onClick(View v) {
        // Stays -1 when no sibling carries the row's id. The match works because each row gets a
        // distinct id from the adapter's counter: if the container holds rows 10004, 10005 and
        // 10006 and this row is 10005, the result is 1.
        int purchasePositon = -1;
        final ViewGroup parent = (ViewGroup) parentGroup.getParent();
        Timber.d("Parent Size: " + parent.getChildCount());
        for (int i = 0; i < parent.getChildCount(); i++) {
            Timber.d("Item: " + parent.getChildAt(i).getId());
            if (parent.getChildAt(i).getId() == itemView.getId()) {
                purchasePositon = i;
                break;
            }
        }
        // Check balance is sufficient
        double cybRegularBalance = Double.parseDouble(UserSession.getBalance());
        // Both balance and price are parsed as decimals, so a non-numeric value throws
        // NumberFormatException and a null one throws NullPointerException out of the click.
        double packageValue = Double.parseDouble(packageInfo.packageValue);
        // Equal amounts pass: a balance of 10.00 buys a 10.00 package, while 9.99 leads to the
        // error dialog.
        if (cybRegularBalance >= packageValue) {
            String packageFormatted = String.format("%.2f %s", packageValue, packageInfo.packageValueInClientCurrency);
            String description = titleText.getText().toString() + "\n" + validityText.getText().toString();
            // The title and validity shown in the row are joined by a newline and inserted into
            // the purchase_package_description format.
            String confirmationMessage = String.format(holder.context.getResources().getString(R.string.purchase_package_description), description);
            // Cancel closes through CloseDialogListener; OK starts the purchase path with the
            // index found above.
            DialogFactory.createDialog(holder.context).setTitle(R.string.purchase_package).setMessage(confirmationMessage).setPositiveButton(R.string.ok, new PurchaseConfirmListener(this, purchasePositon)).setNegativeButton(R.string.cancel, CloseDialogListener.defaultClose).show();
        } else {
            // The error dialog uses the adapter's context and is skipped when that context is
            // null.
            Context activity = holder.adapter.context;
            if (activity != null)
                DialogFactory.createDialog(activity).setTitle("Error").setMessage("You do not have sufficient balance to purchase this package").setPositiveButton(R.string.ok_button, DismissDialogListener.DISMISS_ONLY).create().show();
        }
    }
}
