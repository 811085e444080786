/*
 * Makes the tapped access number the current one by storing it on the activity and in preferences
 * under "access". SearchAndCallClickListener case 0 writes that same key. The list is then redrawn
 * and the input field refreshed.
 */
package app.accessnumber;

import app.account2.PrefsStore;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.elvalio.itelmobiledialer.accessNumberCallerId.AccessNumberWithCallerIdSettingsActivity;

public final class CallerIdSelectListener implements View.OnClickListener {


    public final AccessNumber callerItem;
    public final AccessNumberWithCallerIdSettingsActivity activity;
    public final AccessNumberWithCallerIdSettingsActivity.AccessNumberAdapter callerAdapter;

    @Override
    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(callerAdapter, "this$1");

        AccessNumber callerItem = this.callerItem;
        // A null item gives a null number. String.valueOf turns it into the text "null" on the
        // activity, while null itself is written to preferences.
        String number = callerItem == null ? null : callerItem.number;
        activity.currentAccessNumber = String.valueOf(number);
        PrefsStore.putString("access", number);

        callerAdapter.notifyDataSetChanged();
        activity.updateInputField();
    }

    public CallerIdSelectListener(AccessNumber callerItem, AccessNumberWithCallerIdSettingsActivity activity, AccessNumberWithCallerIdSettingsActivity.AccessNumberAdapter callerAdapter) {
        this.callerItem = callerItem;
        this.activity = activity;
        this.callerAdapter = callerAdapter;
    }
}
