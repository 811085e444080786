/*
 * Asks for confirmation before removing the caller ID at a fixed adapter position. The item is
 * read at click time, so the dialog names whatever ID sits at that position then, and a null item
 * shows no dialog. Yes hands the activity, the ID and the adapter to CallerIdRemoveClickListener.
 */
package app.accessnumber;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.accessNumberCallerId.AccessNumberWithCallerIdSettingsActivity;

public final class CallerIdDeleteListener implements View.OnClickListener {

    public final AccessNumberWithCallerIdSettingsActivity.CallerIdAdapter callerListAdapter;
    public final int position;

    public final AccessNumberWithCallerIdSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        // Both checks throw at once if the adapter or activity is null, before getItem is reached.
        Intrinsics.checkNotNullParameter(callerListAdapter, "this$0");
        Intrinsics.checkNotNullParameter(activity, "this$1");
        String callerId = callerListAdapter.getItem(position);
        if (callerId != null) {
            final AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            // title and message are written straight into the builder's params
            dialog.setTitle(activity.getString(R.string.delete));
            // The ID is appended straight after the prompt text with no separator, so any spacing
            // has to come from the string resource.
            dialog.setMessage(Intrinsics.stringPlus(activity.getString(R.string.areYouSureToRemoveCallerId), callerId));
            dialog.setPositiveButton(R.string.yes, new CallerIdRemoveClickListener(activity, callerId, callerListAdapter));
            dialog.setNegativeButton(R.string.no, VideoQualityClickListener.ACCESS_NUMBER_DISMISS);
            // create alert dialog
            final Dialog alertDialog = dialog.create();
            // show it
            alertDialog.show();
        }
    }

    public CallerIdDeleteListener(AccessNumberWithCallerIdSettingsActivity.CallerIdAdapter callerListAdapter, int position, AccessNumberWithCallerIdSettingsActivity activity) {
        this.callerListAdapter = callerListAdapter;
        this.position = position;
        this.activity = activity;
    }
}
