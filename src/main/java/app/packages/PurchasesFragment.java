/*
 * Lists subscription packages in a RecyclerView, grouped by group id, and runs the purchase flow.
 * loadPackages clears the static lists and the adapter state, then starts an AutoRenewUpdater
 * fetch with code 21, passing this fragment as its PackageCallback. onError and onResponse branch
 * on integer codes: codes 21, 61 and 251 fill the adapter's menu items, 31 reloads everything and
 * shows a success toast, and the rest show dialogs or log. A purchase runs from a gateway and tax
 * response (code 91 or 271) through applyTaxAndConfirm and an optional confirmation dialog to
 * startPurchase, which starts fetch code 19.
 */
package app.packages;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account2.UserSession;
import loading.LoadingDialog;
import app.dialog.DialogFactory;
import recharge2.ResultListener;
import ui.MyAccountFragment;
import app.subscription.AutoRenewUpdater;
import app.subscription.PackageCallback;
import app.subscription.PackageFilter;
import app.subscription.PackageGroup;
import app.subscription.PackageInfo;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.DialogDismissListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Packages List for user to subscribe to
 */
public class PurchasesFragment extends Fragment implements PackageCallback {
    /**
     * Read from UserSession in onCreateView and passed to the AutoRenewUpdater built by both
     * loadPackages and startPurchase.
     */
    public String account;
    public String credential;
    /**
     * May be null; when set it must be a MyAccountFragment, because the code 31 branch casts it to
     * one.
     */
    public ResultListener callback;
    /**
     * Static, so every instance of this fragment shares these lists; packages is handed to each
     * AutoRenewUpdater and read by the code 21 branch of onError.
     */
    public static ArrayList<PackageInfo> packages = new ArrayList<>();
    /**
     * Read by the code 61 branch; cleared by loadPackages and by the code 31 branch.
     */
    public static ArrayList<PackageGroup> groups = new ArrayList<>();
    /**
     * Read by the code 251 branch, which turns each entry into a package in menu item 0; nothing
     * in this class fills it.
     */
    public static ArrayList<PackageFilter> amounts = new ArrayList<>();
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * Created in onCreateView; every method here that touches adapter assumes the view has already
     * been created.
     */
    public PackagesAdapter adapter;

    /**
     * Handles more than failures: codes 21, 61 and 251 deliver data that is loaded into the
     * adapter, and code 31 follows a successful subscription.
     */
    @Override
    public void onError(int id) {
        // Runs first for every code, so the loading dialog is dismissed on the main thread 50 ms
        // later whichever branch follows.
        Handler handler5 = new Handler(Looper.getMainLooper());
        handler5.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismiss();
            }
        }, 50);

        if (id == 6) {
            Timber.e("Second Parse Receive Failure");
        } else if (id == 33) {
            Timber.e("Subscription Failure");
        } else if (id == 51) {
            throw null;
        } else if (id == 21) {
            // group id -> index of its group in the adapter's menu items
            HashMap<String, Integer> lilypadMap = new HashMap<>();
            // "-1111" is the group id given to the credit packages built in the code 251 branch,
            // so packages with that id join menu item 0 instead of opening a new group.
            lilypadMap.put("-1111", 0);

            // Example: if menuItems already holds one item and the group ids arrive as "1", "1",
            // "2", then group "1" is created at index 1 and gets both packages, and group "2" is
            // created at index 2.
            if(packages.size() != 0) {
                for (int i=0; i<packages.size(); i++) {
                    if (lilypadMap.containsKey(packages.get(i).groupId)) {
                        int groupIndex = lilypadMap.get(packages.get(i).groupId);
                        // Copies field by field, so the adapter's groups hold their own
                        // PackageInfo objects rather than those in the static list that
                        // loadPackages clears.
                        PackageInfo cp = new PackageInfo();
                        cp.packageId = packages.get(i).packageId;
                        cp.packageName = packages.get(i).packageName;
                        cp.packageValue = packages.get(i).packageValue;
                        cp.autoRenew = packages.get(i).autoRenew;
                        cp.activationDate = packages.get(i).activationDate;
                        cp.deActivationDate = packages.get(i).deActivationDate;
                        cp.validityPeriod = packages.get(i).validityPeriod;
                        cp.thumbnail = packages.get(i).thumbnail;
                        cp.groupId = packages.get(i).groupId;
                        cp.subtitle = packages.get(i).subtitle;
                        cp.groupName = packages.get(i).groupName;
                        cp.currencySymbol = packages.get(i).currencySymbol;
                        cp.packageType = packages.get(i).packageType;
                        cp.packageValueInClientCurrency = packages.get(i).packageValueInClientCurrency;
                        adapter.getMenuItem(groupIndex).packages.add(cp);
                    } else {
                        // The first package of an unseen group id creates that group and appends
                        // it to the adapter.
                        PackageGroup lilypad = new PackageGroup(packages.get(i).groupId, packages.get(i).groupName, packages.get(i).thumbnail, packages.get(i).subtitle, true);
                        adapter.addMenuItem(lilypad);
                        // The new group is the last item, so its index is size-1; later packages
                        // with the same id look up this index.
                        lilypadMap.put(packages.get(i).groupId, adapter.menuItems.size()-1);
                        PackageInfo cp = new PackageInfo();
                        cp.packageId = packages.get(i).packageId;
                        cp.packageName = packages.get(i).packageName;
                        cp.packageValue = packages.get(i).packageValue;
                        cp.autoRenew = packages.get(i).autoRenew;
                        cp.activationDate = packages.get(i).activationDate;
                        cp.deActivationDate = packages.get(i).deActivationDate;
                        cp.validityPeriod = packages.get(i).validityPeriod;
                        cp.thumbnail = packages.get(i).thumbnail;
                        cp.groupId = packages.get(i).groupId;
                        cp.subtitle = packages.get(i).subtitle;
                        cp.groupName = packages.get(i).groupName;
                        cp.currencySymbol = packages.get(i).currencySymbol;
                        cp.packageValueInClientCurrency = packages.get(i).packageValueInClientCurrency;
                        cp.packageType = packages.get(i).packageType;
                        adapter.getMenuItem((adapter.menuItems.size()-1)).packages.add(cp);
                    }
                }
                // Only the refresh is posted to the main looper, 50 ms later; the grouping loop
                // above runs on whatever thread called onError.
                Handler handler1 = new Handler(Looper.getMainLooper());
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    }, 50);
            }
        } else if (id == 3) {
            Timber.e("Validation Failure");
        } else if (id == 261) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showErrorDialog(PurchasesFragment.this, "Error", "Failed to retrieve global calling credits amounts");
                    // Needs at least one menu item, otherwise get(0) throws
                    // IndexOutOfBoundsException inside the posted Runnable.
                    adapter.menuItems.get(0).active = true;
                }
            });
        } else if (id == 61) {
            Timber.d("Group Size: " + groups.size());
            // Adds one menu item per fetched group; this branch attaches no packages to them.
            if (groups.size() > 0) {
                for (int i=0; i<groups.size(); i++) {
                    PackageGroup lilypad = new PackageGroup(groups.get(i).groupId, groups.get(i).groupName, groups.get(i).groupValue, groups.get(i).groupSubtitle, false);
                    adapter.addMenuItem(lilypad);
                }
                Handler handler1 = new Handler(Looper.getMainLooper());
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                }, 50);
            }
        } else if (id == 251) {
            Handler handler2 = new Handler(Looper.getMainLooper());
            handler2.post(new Runnable() {
                @Override
                public void run() {
                    // Each amount becomes a package in menu item 0. Example: value "10" gives the
                    // name "US $ 10", the value "10" and group id "-1111". The group name and
                    // active flag are set inside the loop, so with no amounts item 0 is left as it
                    // was.
                    int amt_size = amounts.size();
                    for (int i=0; i<amt_size; i++) {
                        PackageGroup gc_grp = adapter.menuItems.get(0);
                        PackageInfo pkg_info = new PackageInfo("0", "US $ " + amounts.get(i).value, "", amounts.get(i).value, "", "", "", "", "", "", adapter.context.getString(R.string.lftme_validity), "-1111", "Global Calling Credits", "$");
                        gc_grp.packages.add(pkg_info);
                        adapter.menuItems.get(0).groupName = "Global Calling Credits";
                        adapter.menuItems.get(0).active = true;
                    }
                }
            });
        } else if (id == 31) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Lets the calling screen refresh its own package list, then clears groups and
                    // refetches this list before showing the toast.
                    if (callback != null) {
                        ((MyAccountFragment)callback).reloadPackages();
                    }
                    groups.clear();
                    loadPackages();
                    Toast.makeText(getActivity(), R.string.package_subscription_successful, Toast.LENGTH_LONG).show();
                }
            });
        } else if(id == 101) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showErrorDialog(PurchasesFragment.this, "Error", "Failed to initiate purchase. Retrieving gateway type failed.");
                }
            });
        } else if(id == 241) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showErrorDialog(PurchasesFragment.this, "Error", "User not allowed to purchase now.");
                }
            });
        } else if(id == 231) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        } else if(id == 4) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Code 4 is shown with a fixed timeout message; the button only dismisses the
                    // dialog.
                    DialogFactory.createDialog(getActivity()).setMessage("Retrieving available packages list failed. Request timed out.").setPositiveButton(R.string.ok_button, (dialog, which) -> dialog.dismiss()).create().show();
                }
            });
        }
    }

    @Override
    public void onResponse(final int type, final String response) {
        // Code 91 carries comma-separated key=value pairs in a fixed order. Example:
        // "gatewayType=pro,taxType=1,taxAmount=5" yields "pro", "1" and "5".
        if (type == 91) {
            Timber.d("Retrieved PaymentGateway: "+response);
            String parts[] = response.split(",");
            // With fewer than three parts nothing is posted, so no dialog and no purchase follows.
            if(parts.length > 2) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Each part is identified by its position, not its key; replaceAll only
                        // strips the expected prefix, and trim removes the surrounding spaces.
                        String gatewayType = parts[0].replaceAll("gatewayType=", "").trim();
                        String taxType = parts[1].replaceAll("taxType=", "").trim();
                        String taxAmount = parts[2].replaceAll("taxAmount=", "").trim();
                        applyTaxAndConfirm(PurchasesFragment.this, gatewayType, taxType, taxAmount);
                    }
                });
            }
        }
        if (type == 271) {
            Timber.d("Retrieved PaymentGateway: "+response);
            JSONObject obj = null;
            try {
                // Code 271 carries the same three values as a JSON object; a missing key throws
                // JSONException, which is caught here, so nothing is shown.
                obj = new JSONObject(response);
                String taxAmount = obj.getString("taxAmount");
                String gatewayType = obj.getString("gatewayType");
                String taxType = obj.getString("taxType");

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // If any value is empty the purchase is not started and no message is
                        // shown.
                        if(!TextUtils.isEmpty(taxAmount) && !TextUtils.isEmpty(gatewayType) && !TextUtils.isEmpty(taxType)) {
                            applyTaxAndConfirm(PurchasesFragment.this, gatewayType.trim(), taxType.trim(), taxAmount.trim());
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // These if blocks are not chained, but each checks a different type, so at most one runs
        // for a given response.
        if (type == 6) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showErrorDialog(PurchasesFragment.this, "Retrieving available packages failed", "Please contact support("+response+")");
                }
            });

        }
        // Shows the server's text as the dialog message.
        if (type == 33) {
            // A purchase the server refused: its reason.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showErrorDialog(PurchasesFragment.this, "Error", response);
                }
            });
        }
        if (type == 3) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showErrorDialog(PurchasesFragment.this, "Retrieving available packages failed", "Please contact support("+response+")");
                }
            });
        }
    }

    /**
     * With zero tax the purchase starts at once; otherwise the user sees the total including tax
     * and confirms before PurchaseConfirmListener continues with the same gateway type.
     */
    public static void applyTaxAndConfirm(PurchasesFragment fragment, final String gatewayType, String taxType, final String taxAmount) {
        // A taxAmount that is not numeric throws NumberFormatException, which this method does not
        // catch.
        Double tax_amount = Double.parseDouble(taxAmount);
        Timber.d("Tax amount in double: "+taxAmount);
        if(tax_amount == 0.0) {
            // Any gateway other than "pro", compared without regard to case, falls back to
            // "express".
            if (gatewayType.equalsIgnoreCase("pro")) {
                Timber.d("Starting purchase with  Pro");
                fragment.startPurchase("pro");
            } else {
                Timber.d("Starting purchase with  Express");
                fragment.startPurchase("express");
            }
        }else {
            Double amt_to_pay = 0.0;
            // Here packageValue must parse as a plain number, while startPurchase strips other
            // characters first.
            Double pack_price = Double.valueOf(fragment.adapter.selectedPackage.packageValue);
            // Tax type "1" treats taxAmount as a percentage and any other type as a flat sum.
            // Example: a price of 4.99 with 10 gives 4.99 + 0.499 = 5.489 for type "1", and 14.99
            // for any other type.
            if(taxType.equalsIgnoreCase("1")) {
                amt_to_pay = pack_price + (pack_price * tax_amount)/100;
            } else {
                amt_to_pay = pack_price + tax_amount;
            }
            Timber.d("Amount needs to be paid after adding tax: "+amt_to_pay);
            // Formats to at most two decimals, so 5.489 becomes "5.49" and 14.99 stays "14.99".
            String amt = new DecimalFormat("##.##").format(amt_to_pay);
            AlertDialog.Builder builder =
                    DialogFactory.createDialog(fragment.getActivity());
            builder.setTitle(fragment.getString(R.string.confirm));
            builder.setMessage("It will cost US $ "+amt+" including tax.");
            // OK passes gatewayType on to PurchaseConfirmListener; No only dismisses the dialog.
            builder.setPositiveButton(fragment.getString(R.string.ok), new PurchaseConfirmListener(fragment, gatewayType));
            builder.setNegativeButton(fragment.getString(R.string.no), new CancelDialogListener(fragment));
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    public static void showErrorDialog(PurchasesFragment fragment, String title, String msg) {
        // A fragment that is no longer attached has no activity, so the dialog is skipped instead
        // of being built without a context.
        if(fragment.getActivity() != null) {
            DialogFactory
                    .createDialog(fragment.getActivity())
                    .setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton(R.string.ok_button, DialogDismissListener.GROUP_DETAILS_DISMISS)
                    .create()
                    .show();
        }
    }


    /**
     * Needs adapter.selectedPackage to be set, because the amount is taken from that package.
     */
    public final void startPurchase(final String gatewayType) {
        // Removes everything except digits, '.', '?' and '!'. Example: " 4.99 USD" becomes "4.99".
        String amount = adapter.selectedPackage.packageValue.replaceAll("[^0-9?!\\.]", "");
        String gatewayId;
        // Only the gateway type "pro", compared without regard to case, gets id "17"; every other
        // type gets "1".
        if (gatewayType.equalsIgnoreCase("pro")) {
            gatewayId = "17";
        } else {
            gatewayId = "1";
        }
        AutoRenewUpdater autoRenewUpdater = new AutoRenewUpdater(getActivity(), null, account, credential, null,packages ,PurchasesFragment.this,  null);
        autoRenewUpdater.amount = amount;
        autoRenewUpdater.clientId = gatewayId;
        // Runs fetch code 19 on the shared thread pool, so this method returns before the request
        // finishes.
        autoRenewUpdater.new FetchTask(null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{19});
    }

    /**
     * Must be called after onCreateView, because it clears adapter collections.
     */
    public final void loadPackages() {
        Timber.d("Getting Packages");
        // Clearing first means the code 21 grouping does not add packages from an earlier load a
        // second time, and the expanded states no longer refer to items that have been removed.
        packages.clear();
        groups.clear();
        adapter.menuItems.clear();
        adapter.expandedStates.clear();
        adapter.lastExpandedStates.clear();
        AutoRenewUpdater autoRenewUpdater = new AutoRenewUpdater(getActivity(), null, account, credential, null, packages, PurchasesFragment.this, null);
        // The updater gets the same static packages list that the code 21 branch of onError later
        // reads.
        autoRenewUpdater.new FetchTask(null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{21});
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Both values are read each time the view is created and used by every fetch this fragment
        // starts.
        account = UserSession.getAccount();
        credential = UserSession.getCredential();

        View view = inflater.inflate(R.layout.fragment_purchases, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_purchased_packages);

        // The layout manager and item animator must be set before the adapter can show rows.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        packages.clear();
        // AZERBIJAN
        // MINUTE PACK 1
        PackageInfo pack = new PackageInfo("1", "Azerbijan Minute Plan", " ", " 4.99 USD", String.valueOf(System.currentTimeMillis()), String.valueOf(System.currentTimeMillis()), "1", "500", " ", " ", " ", "Calling package", "1", "Azerbijan");
        packages.add(pack);
        // SMS PACK 2
        pack = new PackageInfo("2", "Azerbijan SMS Plan", " ", " 4.99 USD", String.valueOf(System.currentTimeMillis()), String.valueOf(System.currentTimeMillis()), "1", "200", " ", " ", " ", "SMS package", "1", "Azerbijan");
        packages.add(pack);
        // MMS PACK 3
        pack = new PackageInfo("3", "Azerbijan MMS Plan", " ", " 10.99 USD", String.valueOf(System.currentTimeMillis()), String.valueOf(System.currentTimeMillis()), "1", "200", " ", " ", " ", "MMS package", "1", "Azerbijan");
        packages.add(pack);

        // RUSSIA
        // SMS PACK 1
        pack = new PackageInfo("1", "Russia SMS Plan", " ", " 2.99 USD", String.valueOf(System.currentTimeMillis()), String.valueOf(System.currentTimeMillis()), "1", "100", " ", " ", " ", "SMS package", "2", "Russia");
        packages.add(pack);
        // CALL PACK 2
        pack = new PackageInfo("2", "Russia Call Plan", " ", " 5.99 USD", String.valueOf(System.currentTimeMillis()), String.valueOf(System.currentTimeMillis()), "1", "200", " ", " ", " ", "Call package", "2", "Russia");
        packages.add(pack);

        // KAZAKHASTAN
        // SMS PACK 1
        pack = new PackageInfo("1", "Kazakhastan SMS Plan", " ", " 3.99 USD", String.valueOf(System.currentTimeMillis()), String.valueOf(System.currentTimeMillis()), "1", "200", " ", " ", " ", "SMS package", "4", "Kazakhastan");
        packages.add(pack);
        // CALL PACK 2
        pack = new PackageInfo("2", "Kazakhastan Calling Plan", " ", " 6.99 USD", String.valueOf(System.currentTimeMillis()), String.valueOf(System.currentTimeMillis()), "1", "270", " ", " ", " ", "Call", "4", "Kazakhastan");
        packages.add(pack);
        // MMS PACK 3
        pack = new PackageInfo("3", "Kazakhastan MMS Plan", " ", " 7.99 USD", String.valueOf(System.currentTimeMillis()), String.valueOf(System.currentTimeMillis()), "1", "200", " ", " ", " ", "MMS package", "4", "Kazakhastan");
        packages.add(pack);
        // NET PACK 4
        pack = new PackageInfo("4", "Kazakhastan Net Plan", " ", " 10.99 USD", String.valueOf(System.currentTimeMillis()), String.valueOf(System.currentTimeMillis()), "1", "70", " ", " ", " ", "Call", "4", "Kazakhastan");
        packages.add(pack);

        // The adapter must exist before loadPackages, which clears adapter.menuItems and
        // adapter.expandedStates.
        adapter = new PackagesAdapter(getActivity(), PurchasesFragment.this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Only starts the asynchronous fetch; the menu items are filled later by the code 21 and
        // 61 branches of onError.
        loadPackages();

        adapter.notifyDataSetChanged();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

}
