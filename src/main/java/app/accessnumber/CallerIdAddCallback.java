/*
 * Handles the outcome of a caller-ID request made from the settings activity, where a null
 * exception counts as success. Both outcomes start with showAddState and then show a long snackbar
 * on the root layout. Success shows a fixed message and drops callerId from both the adapter and
 * the activity's list. Failure shows the exception's localized message.
 */
package app.accessnumber;

import app.viewids.ViewIds;
import app.callerid.ErrorCallback;

import android.widget.LinearLayout;

import com.cybtel.app.R;
import com.google.android.material.snackbar.Snackbar;
import com.elvalio.itelmobiledialer.accessNumberCallerId.AccessNumberWithCallerIdSettingsActivity;

public final class CallerIdAddCallback implements ErrorCallback {
    public final AccessNumberWithCallerIdSettingsActivity activity;
    public final AccessNumberWithCallerIdSettingsActivity.CallerIdAdapter callerListAdapter;
    public final String callerId;

    @Override
    public final void onError(Exception it) {
        // Called before the branch, so it runs whether the request succeeded or failed.
        activity.showAddState();
        if (it == null) {
            Snackbar snackBar = Snackbar.make((LinearLayout) activity.findViewById(ViewIds.root),
                    activity.getString(R.string.successful),
                    0);
            snackBar.show();

            callerListAdapter.remove(callerId);
            activity.getCallerIds().remove(callerId);
        }
        else{
            Snackbar snackBar = Snackbar.make((LinearLayout) activity.findViewById(ViewIds.root),
                    it.getLocalizedMessage(),
                    0);
            snackBar.show();
        }
    }

    public CallerIdAddCallback(AccessNumberWithCallerIdSettingsActivity activity, AccessNumberWithCallerIdSettingsActivity.CallerIdAdapter callerListAdapter, String callerId) {

        this.activity = activity;
        this.callerListAdapter = callerListAdapter;
        this.callerId = callerId;
    }
}
