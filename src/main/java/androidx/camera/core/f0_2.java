/*
 * Adapts one object to several callback interfaces: a country picker, an Ion future callback, a
 * contact picker, a sign-in success listener and a Task continuation. Each callback casts the
 * shared target to the type its own job needs, so an instance is useful only for the callback it
 * was built for. The jobs are: copying the picked country code into the signup form, parsing a
 * price list and starting billing, placing a call to a picked contact, requesting a token after
 * sign-in, and clearing caches and updating experiments after a remote config activation. Only the
 * contact picker callback reads taskId.
 */
package androidx.camera.core;

import android.app.Application;
import android.util.Log;
import android.view.View;

import com.cybtel.app.R;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.AbtException;
import com.hbb20.CountryCodePicker;
import com.huawei.agconnect.auth.SignInResult;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerCallback;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerCallback2;
import com.elvalio.itelmobiledialer.inappbilling.BillingDataSource;
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivityV4;
import com.elvalio.itelmobiledialer.signup.SignUpActivity;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.chat.model.CallLauncher;
import app.chatui.ChatListFragment;
import configstore.RemoteConfigFileStore;
import configstore.RemoteConfigResult;
import configstore.RemoteConfigStore;
import app.dashboard.actions.BaseDashboardActivity;
import app.auth.otp.SignupListener;
import app.auth.otp.HuaweiSignInSuccessListener;
import remoteconfig.RemoteConfigTask;
import app.tasks.OnSuccessListener;
import app.tasks.Task2;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public final class f0_2 implements Continuation, ContactPickerCallback, OnSuccessListener, com.koushikdutta.async.future.FutureCallback, CountryCodePicker.OnCountryChangeListener {

    /** The open chat window's flags: a group chat (d), an encrypted chat (e). ChatWindowActivity sets them. */
    public static boolean d;
    public static boolean e;

    /**
     * Read only by onContactsPicked; the other callbacks ignore it.
     */
    public final int taskId;
    public final Object target;

    public f0_2(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;

    }

    @Override
    public void onCountrySelected() {
        SignUpActivity signUpActivity = (SignUpActivity) target;
        // Copies the picker's selected code, with its leading plus sign, into the signup form's
        // country code field.
        signUpActivity.getCountrycode().setText(signUpActivity.getCcp().getSelectedCountryCodeWithPlus());

    }

    @Override
    public void onCompleted(final Exception e, final Object result) {
        GoogleInAppPurchaseActivityV4 purchaseActivity = (GoogleInAppPurchaseActivityV4) target;
        com.koushikdutta.ion.Response response = (com.koushikdutta.ion.Response) result;

        // An error or a null response returns silently, leaving the purchase screen's views as
        // they were.
        if (e != null || response == null )
            return;

        String s = (String) response.getResult();

        // The body is split on "<br/>" into "sku,price" entries. Parsing stops at the first blank
        // entry, and any entry whose price field contains "amount" is skipped. For example,
        // "a,1.99<br/>b,4.99" yields the options (1.99, a) and (4.99, b).
        String[] apiResponse = s.split("<br/>");
        for (String res : apiResponse) {
            if (res.trim().equalsIgnoreCase(""))
                break;

            String[] pair = res.trim().split(",");
            Timber.d(pair[1]);

            if (!pair[1].contains("amount"))
            {
                GoogleInAppPurchaseActivityV4.PriceOption priceOption = purchaseActivity.new PriceOption(Float.parseFloat(pair[1]),pair[0]);
                purchaseActivity.prices.add(priceOption);

            }
        }

        Collections.sort(purchaseActivity.prices);
        // After sorting, the middle option is preselected: index 1 for three prices, index 2 for
        // four.
        purchaseActivity.selectedIndex = purchaseActivity.prices.size() / 2;
        // The price is shown with two decimals followed by the currency from PhoneNumberFormatter.
        String priceText = String.format("%.2f %s", purchaseActivity.prices.get(purchaseActivity.selectedIndex).price, PhoneNumberFormatter.getCurrency());
        purchaseActivity.binding.rechargeButton.setText("Recharge " + priceText);

        purchaseActivity.binding.rechargeButton.setVisibility(View.VISIBLE);
        purchaseActivity.binding.rechargeOptionsList.setVisibility(View.VISIBLE);
        purchaseActivity.binding.progressBar.setVisibility(View.GONE);
        purchaseActivity.binding.inAppPurchaseView.setVisibility(View.VISIBLE);
        purchaseActivity.binding.updatingBalanceView.setVisibility(View.GONE);
        purchaseActivity.binding.progressText.setVisibility(View.GONE);
        purchaseActivity.binding.inAppPurchaseText.setVisibility(View.VISIBLE);


        // SKUs are collected in sorted price order, so their positions match the price list.
        String[] skus = new String[purchaseActivity.prices.size()];
        for (int i = 0; i < purchaseActivity.prices.size(); i++) {
            skus[i] = purchaseActivity.prices.get(i).sku;
        }
        // These checks throw only after the purchase views have already been made visible.
        if (purchaseActivity.getResources().getString(R.string.google_in_app_purchase).contains("CONSTRUCT_YOUR")) {
            throw new RuntimeException("Please put your app's public key in MainActivity.java. See README.");
        }
        if (purchaseActivity.getPackageName().startsWith("com.example")) {
            throw new RuntimeException("Please change the sample's package name! See README.");
        }
        Application application = purchaseActivity.getApplication();
        ContactPickerCallback2 merchantListener = new ContactPickerCallback2(purchaseActivity, 2);

        // Double-checked creation under the class lock. If an instance already exists, it keeps
        // its original SKUs and listener, and this call only stores a reference to it.
        if (BillingDataSource.instance == null) {
            synchronized (BillingDataSource.class) {
                if (BillingDataSource.instance == null) {
                    BillingDataSource.instance = new BillingDataSource(application, skus, null, skus);
                    BillingDataSource.instance.listener = merchantListener;
                }
            }
        }
        purchaseActivity.billingDataSource = BillingDataSource.instance;

    }

    @Override
    public void onContactsPicked(List list, List list1) {
        switch (taskId) {
            case 2:
                ChatListFragment chatListFragment = (ChatListFragment) target;

                // Only the first picked number is used; the second list is ignored, and an empty
                // first list throws.
                String number = (String) list.get(0);
                CallLauncher.startCall(chatListFragment.getContext(), number, false, false, true, false);
                break;
            default:
                // Used for every taskId other than 2.
                BaseDashboardActivity dashboardActivity = (BaseDashboardActivity) target;
                CallLauncher.startCall(dashboardActivity, (String) list.get(0), false, false, true, false);

        }

    }


    @Override
    public void onSuccess(final Object result) {
        final SignInResult signInResult = (SignInResult) result;
        final SignupListener signupListener = (SignupListener)  target;

        Timber.Forest.i("createUser user.phone : %s user.uid : %s", signInResult.getUser().getPhone(), signInResult.getUser().getUid());
        // Token success continues to creating the user; failure goes to the ImageCapture handler, which
        // receives the same listener.
        Task2 token = signInResult.getUser().getToken(true);
        // A successful token request continues with both the sign-in result and the listener.
        token.addOnSuccessListener(new HuaweiSignInSuccessListener(signInResult, signupListener));
        token.addOnFailureListener(new androidx.camera.camera2.internal.n0_2(signupListener));
    }

    @Override
    public Object then(Task task) {
        RemoteConfigTask remoteConfigTask = (RemoteConfigTask)target;
        // A failed activation returns false without touching the cached task or the file.
        if (!task.isSuccessful()) {
            return Boolean.valueOf(false);
        }
        RemoteConfigStore remoteConfigStore = remoteConfigTask.activatedStore;
        // The cached task is replaced by a completed task holding null, under the store's lock.
        // The file is then deleted under the file store's own lock.
        synchronized (remoteConfigStore) {
            // clear out the cached task.
            remoteConfigStore.cachedTask = Tasks.forResult(null);
        }
        RemoteConfigFileStore fileStore = remoteConfigStore.fileStore;
        synchronized (fileStore) {
            fileStore.context.deleteFile(fileStore.fileName);
        }

        // A null result is only logged, and the method still returns true.
        if (task.getResult() == null) {
            Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
        } else {
            JSONArray abtExperiments = ((RemoteConfigResult) task.getResult()).abtExperiments;

            // Without an A/B testing client, the experiments are skipped. Parse and update errors
            // are logged as error and warning, and the result stays true.
            if (remoteConfigTask.abTesting != null) {
                try {
                    List<Map<String, String>> experimentList = RemoteConfigTask.toExperimentMaps(abtExperiments);
                    remoteConfigTask.abTesting.c(experimentList);
                } catch (JSONException e) {

                    Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                } catch (AbtException e) {
                    Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                }

            }
        }
        return Boolean.valueOf(true);
    }


}
