/*
 * Dialog OK handler with two paths, chosen by whether fragment was set, which only the second
 * constructor does. The gateway path calls startPurchase on the fragment. The package path
 * resolves the tapped package from the adapter, copies it into selectedPackage and starts an
 * AutoRenewUpdater fetch task on a background executor. Both paths dismiss the dialog at the end.
 */
package app.packages;

import android.content.DialogInterface;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import app.dialog.DialogFactory;
import app.subscription.AutoRenewUpdater;
import app.subscription.PackageInfo;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.DismissDialogListener2;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.Objects;

import timber.log.Timber;

/**
 * Runs when the purchase confirmation is accepted. position is the package's index within its
 * group, as found by PackageClickListener.
 * Also the OK button of the tax confirmation dialog (fragment and gatewayType set). It repeats the
 * pro/express choice from applyTaxAndConfirm, then dismisses the dialog after starting the purchase.
 */
public final class PurchaseConfirmListener implements DialogInterface.OnClickListener {
    public final PackageClickListener listener;
    /**
     * The row's index among the container's children, used as the package index in its group; -1
     * on the gateway path.
     */
    public final int position;
    public final PurchasesFragment fragment;
    public final String gatewayType;

    public PurchaseConfirmListener(PackageClickListener listener, int purchasePositon) {
        this.listener = listener;
        this.position = purchasePositon;
        this.fragment = null;
        this.gatewayType = null;
    }

    public PurchaseConfirmListener(PurchasesFragment fragment, String gatewayType) {
        this.listener = null;
        this.position = -1;
        this.fragment = fragment;
        this.gatewayType = gatewayType;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (fragment != null) {
            // Only "pro", in any case, selects the pro gateway; any other value goes to express.
            if (gatewayType.equalsIgnoreCase("pro")) {
                Timber.d("Starting purchase with  Pro");
                fragment.startPurchase("pro");
            } else {
                Timber.d("Starting purchase with  Express");
                fragment.startPurchase("express");
            }
            dialog.dismiss();
            return;
        }
        { //Purchase Click
            int itemPosition = position;
            PackagesAdapter.PackageListViewHolder holder = listener.holder;
            // The list row's adapter position 2k+1 gives group k; for example, position 3 gives
            // group 1.
            int menuPosition = holder.getAdapterPosition()/2;
            PackagesAdapter adapter = holder.adapter;
            // Without a connection, only an error dialog is shown and nothing is copied or
            // started.
            if (!PhoneNumberFormatter.hasInternetConnection(adapter.fragment.getActivity())) {
                String message = adapter.fragment.getString(R.string.limited_connectivity);
                String title = adapter.fragment.getString(R.string.error_title_no_internet);
                AlertDialog.Builder builder = DialogFactory.createDialog(adapter.context);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setPositiveButton(R.string.ok_button, DismissDialogListener2.defaultDismiss);
                builder.create().show();
            } else {
                Timber.d("Selected Package MenuPosition: "+menuPosition+" ItemPosition: "+itemPosition+" PackType: "+adapter.menuItems.get(menuPosition).packages.get(itemPosition).packageType);
                // A position of -1 from PackageClickListener makes this lookup throw
                // IndexOutOfBoundsException.
                PackageInfo packageInfo = adapter.menuItems.get(menuPosition).packages.get(itemPosition);

                // Each field is copied into the existing selectedPackage object, so code already
                // holding that object sees the chosen package.
                adapter.selectedPackage.packageName = packageInfo.packageName;
                adapter.selectedPackage.packageId = packageInfo.packageId;
                adapter.selectedPackage.packageValue = packageInfo.packageValue;
                adapter.selectedPackage.groupId = packageInfo.groupId;
                adapter.selectedPackage.minutes = packageInfo.minutes;
                adapter.selectedPackage.thumbnail = packageInfo.thumbnail;
                adapter.selectedPackage.validityPeriod = packageInfo.validityPeriod;
                adapter.selectedPackage.subtitle = packageInfo.subtitle;
                adapter.selectedPackage.groupName = packageInfo.groupName;
                adapter.selectedPackage.currencySymbol = packageInfo.currencySymbol;
                adapter.selectedPackage.packageValueInClientCurrency = packageInfo.packageValueInClientCurrency;
                adapter.selectedPackage.groupName = packageInfo.groupName;
                adapter.selectedPackage.packageType = packageInfo.packageType;

                Timber.e("Starting package payment for: "+adapter.selectedPackage.packageId.replaceAll("[^0-9?!\\.]", ""));


                Timber.e("Starting package payment for: "+adapter.selectedPackage.packageId.replaceAll("[^0-9?!\\.]", ""));
                PurchasesFragment fragment = adapter.fragment;
                // Keeps only digits, ?, ! and dots from the package id; for example, PK-120
                // becomes 120.
                String amount = adapter.selectedPackage.packageId.replaceAll("[^0-9?!\\.]", "");

                Objects.requireNonNull(fragment);
                Timber.d("Requesting for gatewayType for package subscription"+amount);

                // The updater gets the activity, the fragment's account and credential, the static
                // package list and the fragment, with the other arguments null.
                AutoRenewUpdater paymentUtils = new AutoRenewUpdater(fragment.getActivity(), null, fragment.account, fragment.credential, null, PurchasesFragment.packages, fragment, null);
                // The number comes from the package id, not a balance; if nothing is left after
                // stripping, or a dot, ? or ! remains, parseInt throws NumberFormatException.
                // Example: 120 becomes the int 120.
                int cybRegularBalance = Integer.parseInt(amount);
                AutoRenewUpdater.FetchTask task = paymentUtils.new FetchTask(null);
                // Runs on AsyncTask's shared thread pool with 2 and the parsed number as its
                // arguments.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 2, cybRegularBalance);

            }

            // Reached in both the offline and the purchase case.
            dialog.dismiss();
            return;
        }
    }
}
