/*
 * Runs one of nine deferred actions chosen by kind, casting target to the type it expects. The
 * actions are: passing a camera access-priority change to a delegate, reporting a transaction
 * start to a Room query callback, finishing the edit-profile screen, setting a fixed SMS rate
 * notice, refreshing the group details screen, replaying a long click on a number view, clearing a
 * conference-call busy flag, sending JSON over the service's web socket, or registering a contacts
 * sync account. Kind 4, the longest, redraws group views, sets controls by whether the user left
 * or is admin, and dismisses the progress dialog.
 */
package app.camera;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.camera.camera2.internal.n1_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.ViewActionClickListener;
import com.elvalio.itelmobiledialer.account.editProfile.EditProfileActivity;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsActivity;
import com.elvalio.itelmobiledialer.customview.NumberView;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.service.contact.ContactManagerService;

import java.util.Collections;
import java.util.Objects;

import app.account2.UserSession;
import app.chat.callback.ActivityActionRunnable;
import app.chat.callback.MainActionRunnable;
import app.chat.window.ChatCallbackHandler;
import app.databinding.GroupInfoBindingBase;

import org.json.JSONObject;

import timber.log.Timber;

public final class MultiActionRunnable implements Runnable {
    // Selects which action run() performs on the target.
    public final int kind;
    /**
     * Receiver of the action; its required type depends on kind, e.g. an availability callback for
     * kind 0 or a JSON object for kind 7.
     */
    public final Object target;

    public MultiActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((CameraManagerCompat.ExecutorAvailabilityCallback) this.target).delegate.onCameraAccessPrioritiesChanged();
                return;
            case 1:
                reportQuery((androidx.room.RoomDatabase.QueryCallback) this.target);
                return;
            case 2:
                ((EditProfileActivity) this.target).finish();
                return;
            case 3:
                ((ChatCallbackHandler) this.target).activity.smsRateText.setText(R.string.this_service_is_not_free);
                return;
            case 4:
                GroupDetailsActivity groupDetailsActivity = (GroupDetailsActivity) this.target;
                groupDetailsActivity.initGroupViews();
                // The group's image path is read here before the null check further down, so group
                // must already be set when kind 4 runs.
                groupDetailsActivity.loadGroupImage(groupDetailsActivity.group.groupImagePath);
                groupDetailsActivity.runOnUiThread(new com.koushikdutta.async.g_2(groupDetailsActivity, 1));
                Timber.i("setupViewData ++", new Object[0]);
                if (groupDetailsActivity.group != null) {
                    TextView textView = groupDetailsActivity.memberCountText;
                    int size = groupDetailsActivity.members.size();
                    // Counts up to 4 use the members1 string and larger counts use members; for
                    // example, 3 members gives "3 " plus members1.
                    String label = groupDetailsActivity.members.size() <= 4 ? groupDetailsActivity.getResources().getString(R.string.members1) : groupDetailsActivity.getResources().getString(R.string.members);
                    textView.setText(size + " " + label);
                    Timber.i("setUpMediaCountData ++", new Object[0]);
                    // The media count work is handed to runOnCachedPool rather than run on this
                    // thread.
                    n1_2.runOnCachedPool(new ActivityActionRunnable(groupDetailsActivity, 3));
                    Timber.i("setUpMediaCountData --", new Object[0]);
                }
                Timber.i("setupViewData --", new Object[0]);
                Timber.i("updateViewsBasedOnGroupLeftStatus ++", new Object[0]);
                if (groupDetailsActivity.hasLeftGroup) {
                    GroupDetailsActivity.MemberAdapter adapter = groupDetailsActivity.memberAdapter;
                    // The recycled view pool is cleared before notifyDataSetChanged so every row
                    // is rebuilt rather than reused with its old state.
                    adapter.owner.memberRecyclerView.getRecycledViewPool().clear();
                    adapter.notifyDataSetChanged();
                    groupDetailsActivity.exitGroupButton.setText(groupDetailsActivity.getString(R.string.deleteGroup));
                    groupDetailsActivity.addMemberView.setVisibility(View.GONE);
                    groupDetailsActivity.groupOptionView.setEnabled(true);
                    groupDetailsActivity.findViewById(R.id.editGroupName).setVisibility(View.GONE);
                    groupDetailsActivity.findViewById(R.id.changeGroupImage).setVisibility(View.GONE);
                } else {
                    groupDetailsActivity.addMemberView.setVisibility(View.VISIBLE);
                    groupDetailsActivity.exitGroupButton.setText(groupDetailsActivity.getString(R.string.exitGroup));
                    groupDetailsActivity.groupOptionView.setVisibility(View.VISIBLE);
                    groupDetailsActivity.groupOptionView.setEnabled(false);
                    groupDetailsActivity.findViewById(R.id.editGroupName).setVisibility(View.VISIBLE);
                    groupDetailsActivity.findViewById(R.id.changeGroupImage).setVisibility(View.VISIBLE);
                }
                Timber.i("updateViewsBasedOnGroupLeftStatus --", new Object[0]);
                Timber.i("updateViewBasedOnUserBeingAdmin ++", new Object[0]);
                if (groupDetailsActivity.isUserAdmin()) {
                    groupDetailsActivity.exitGroupButton.setVisibility(View.GONE);
                }
                Timber.i("updateViewBasedOnUserBeingAdmin --", new Object[0]);
                Timber.i("resetScrollView ++", new Object[0]);
                // new Handler() takes the current thread's looper, so this action must run on a
                // looper thread such as the UI thread; the scroll reset follows 100 ms later.
                new Handler().postDelayed(new MainActionRunnable(groupDetailsActivity, 5), 100L);
                Timber.i("resetScrollView --", new Object[0]);
                Timber.i("previewSharedMedia --", new Object[0]);
                ProgressDialog progressDialog = groupDetailsActivity.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // This overrides the visibility set above: the view is hidden when the user has
                // left, or when the user is not admin and the group type is not 1. Example: a
                // non-admin in a type-1 group who has not left sees the add-member view.
                if (!groupDetailsActivity.isUserAdmin() && groupDetailsActivity.group.groupType != 1 || groupDetailsActivity.hasLeftGroup) {
                    groupDetailsActivity.addMemberView.setVisibility(View.GONE);
                } else {
                    groupDetailsActivity.addMemberView.setVisibility(View.VISIBLE);
                }
                if (groupDetailsActivity.binding != null) {
                    // The creator's number is compared with the user's own number to pick between
                    // the two creation texts; the other form inserts creatorName.
                    if (groupDetailsActivity.group.creatorsNumber.equals(UserSession.getOwnNumber())) {
                        groupDetailsActivity.binding.groupCreationTimeText.setText(R.string.group_created_by_you);
                    } else {
                        groupDetailsActivity.binding.groupCreationTimeText.setText(String.format(groupDetailsActivity.getString(R.string.group_created_by_someone), groupDetailsActivity.creatorName));
                    }
                }
                GroupInfoBindingBase groupInfoBindingBase = groupDetailsActivity.binding;
                if (groupInfoBindingBase != null) {
                    groupInfoBindingBase.sNotification.setOnClickListener(new ViewActionClickListener(groupDetailsActivity, 2));
                }
                // Broadcast groups hide the whole group data layout.
                if (groupDetailsActivity.group.isBroadCastGroup) {
                    groupDetailsActivity.findViewById(R.id.groupDataLayout).setVisibility(View.GONE);
                    return;
                }
                return;
            case 5:
                NumberView numberView = (NumberView) this.target;
                // The flag is set before performLongClick so listeners invoked by it can tell the
                // click was replayed.
                numberView.longClickPerformed = true;
                numberView.performLongClick();
                Timber.i("CustomEvent: LongClick", new Object[0]);
                return;
            case 6:
                ((AVConferenceCallActivity) this.target).actionInProgress = false;
                return;
            case 7:
                JSONObject json = (JSONObject) this.target;
                // With no web socket manager the JSON is dropped; a send exception is printed and
                // not rethrown.
                if (DialerService.webSocketManager != null) {
                    try {
                        DialerService.webSocketManager.send(json);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                ContactManagerService contactManagerService = (ContactManagerService) this.target;
                Objects.requireNonNull(contactManagerService);
                Timber.d("[ContactManagerService] syncContact 2 init Account", new Object[0]);
                String accountName = contactManagerService.getResources().getString(R.string.app_name);
                String packageName = contactManagerService.getPackageName();
                Timber.d("[ContactManagerService] syncContact accountName " + accountName, new Object[0]);
                Timber.d("[ContactManagerService] syncContact accountType " + packageName, new Object[0]);
                // The account uses the app name as its name and the package name as its type.
                Account account = new Account(accountName, packageName);
                // "account" is the value of Context.ACCOUNT_SERVICE.
                AccountManager accountManager = (AccountManager) contactManagerService.getApplicationContext().getSystemService("account");
                try {
                    // A failure here is only logged; the sync settings below are applied either
                    // way.
                    accountManager.addAccountExplicitly(account, null, null);
                    Timber.d("[ContactManagerService] syncContact 2 init Account done " + account, new Object[0]);
                } catch (Exception e) {
                    Timber.w(e, "[ContactManagerService] syncContact 2 init Account error ", new Object[0]);
                }
                // Sync is turned on for the contacts provider authority and the account is marked
                // syncable. A sync is then requested with the "force" (manual) and "expedited"
                // extras, so it runs now rather than on the automatic schedule.
                ContentResolver.setSyncAutomatically(account, "com.android.contacts", true);
                ContentResolver.setIsSyncable(account, "com.android.contacts", 1);
                Timber.d("[ContactManagerService] syncContact 3 manually sync called", new Object[0]);
                Bundle bundle = new Bundle();
                bundle.putBoolean("force", true);
                bundle.putBoolean("expedited", true);
                ContentResolver.requestSync(account, "com.android.contacts", bundle);
                return;
        }
    }

    // Room's query-callback step. The served Room keeps its interceptor's callback private, so the
    // callback itself is the target: it hears of the statement, which has no arguments.
    private static void reportQuery(androidx.room.RoomDatabase.QueryCallback queryCallback) {
        queryCallback.onQuery("BEGIN DEFERRED TRANSACTION", Collections.emptyList());
    }
}
