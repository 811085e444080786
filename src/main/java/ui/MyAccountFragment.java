/*
 * Shows the user's purchased packages in a RecyclerView and reloads them through an
 * AutoRenewUpdater task. onCreateView reads the session name and token, builds the adapter over
 * the static purchasedPackages list and starts a reload. The updater is given that same list and
 * this fragment as its PackageCallback, and it reports back through onResponse and onError. Every
 * onError code ends by posting a BackgroundTask to the main thread after 50 ms; code 0 also posts
 * further work and sends a local broadcast.
 */
package ui;

import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.camera2.internal.n1_2;
import androidx.camera.camera2.internal.p2_2;
import androidx.camera.camera2.internal.y2_2;
import androidx.recyclerview.widget.RecyclerView;

import app.account2.UserSession;
import media.PlayoutController;
import app.subscription.AutoRenewUpdater;
import app.subscription.PackageCallback;
import app.subscription.PackageInfo;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.apprtc.BackgroundTask;
import com.elvalio.itelmobiledialer.apprtc.DispatchRunnable;

import java.util.ArrayList;

import timber.log.Timber;

public class MyAccountFragment extends Fragment implements PackageCallback {

    public View rootView;
    public RecyclerView packageList;
    /**
     * Static, so it is shared by all instances of this fragment; the adapter and the updater hold
     * this same list, and reloadPackages clears it in place.
     */
    public static ArrayList<PackageInfo> purchasedPackages = new ArrayList<>();
    public PurchasedPackagesAdapter adapter;
    public String userName;
    public String userToken;

    public Handler handler;

    /**
     * Android recreates fragments through a public no-argument constructor, so all setup waits
     * until onCreateView.
     */
    public MyAccountFragment() {

    }

    /**
     * Requires onCreateView to have run first, since it uses adapter and handler.
     */
    public void reloadPackages(){
        purchasedPackages.clear();
        // With the list now empty, the adapter shows its single placeholder row, and isLoading
        // makes that row show the loading text.
        adapter.isLoading = true;
        AutoRenewUpdater autoRenewUpdater = new AutoRenewUpdater(getActivity(), handler, userName, userToken, null, purchasedPackages, this);
        AutoRenewUpdater.UpdateTask updateTask = autoRenewUpdater.new UpdateTask(null);
        // Runs on the shared thread pool rather than the serial default executor, with 22 as its
        // only argument.
        updateTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 22);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResponse(int i, String message) {
        switch (i) {
            case 33:
                // Posting to the main looper makes the runnable run on the UI thread, whichever
                // thread delivered the callback.
                new Handler(Looper.getMainLooper()).post(new PlayoutController(this, message, 4));
        }
    }

    @Override
    public void onError(int errorCode) {
        switch (errorCode) {
            case 0: {
                // packages were loaded
                Timber.d("Package Size: "+purchasedPackages.size());

                new Handler(Looper.getMainLooper()).postDelayed(new p2_2(this, 5), 50L);
                n1_2.runOnCachedPool(new y2_2(purchasedPackages, 6));
                // Receivers registered for this action through LocalBroadcastManager are told the
                // data changed; getActivity() must be non-null at this point.
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("async_task_loader_data_changed"));
                new Handler(Looper.getMainLooper()).postDelayed(NoOpRunnable.INSTANCE, 50L);
                break;
            }
            case 4:
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 5));
                break;
            case 33:
                Timber.e("Subscription Failure");
                break;
            case 3:
                Timber.e("Validation Failure");
                break;
            case 6:
                Timber.e("Second Parse Receive Failure");
                break;
            default:
                break;

        }
        // Runs for every code, including codes with no case, 50 ms later on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new BackgroundTask(this, 4), 50L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_my_account, container, false);
        // Bound to the thread that calls onCreateView and passed on to each updater.
        this.handler = new Handler();
        userName = UserSession.getUserName();
        userToken = UserSession.getUserToken();

        packageList = rootView.findViewById(R.id.recycler_view_purchased_packages);
        adapter = new PurchasedPackagesAdapter(getActivity(), purchasedPackages);
        packageList.setAdapter(adapter);
        reloadPackages();
        return rootView;
    }

    public final void showMessageDialog(String title, String message) {
        // Does nothing when the fragment is not attached, because the builder needs an Activity
        // context.
        if(getActivity() != null) {
            AlertDialog.Builder loginDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok_button, DismissDialogListener.INSTANCE);

            AlertDialog alertDialog = loginDialog.create();
            alertDialog.show();
        }
    }
}
