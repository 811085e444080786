/*
 * Dialog button handler that asks the server to remove one caller ID. It shows the activity's
 * progress state and posts a remove request to the same endpoint used for adding, with the
 * session's parameters. The reply goes to a RemoveCallback wrapping a CallerIdAddCallback built
 * from the activity, the list adapter and the caller ID being removed. The dialog is then
 * dismissed.
 */
package app.accessnumber;

import android.content.DialogInterface;

import androidx.recyclerview.widget.d0_2;

import com.elvalio.itelmobiledialer.accessNumberCallerId.AccessNumberWithCallerIdSettingsActivity;

import app.callerid.RemoveCallback;
import app.callerid.SessionCache;
import kotlin.jvm.internal.Intrinsics;
import app.upload.HttpClient;

import java.util.Objects;

public final class CallerIdRemoveClickListener implements DialogInterface.OnClickListener {
    public final AccessNumberWithCallerIdSettingsActivity activity;

    public final String callerId;

    /**
     * Adapter of the caller ID list, handed on to the result callback.
     */
    public final AccessNumberWithCallerIdSettingsActivity.CallerIdAdapter adapter;

    public CallerIdRemoveClickListener(AccessNumberWithCallerIdSettingsActivity accessNumberWithCallerIdSettingsActivity, String str, AccessNumberWithCallerIdSettingsActivity.CallerIdAdapter callerIdAdapter) {
        this.activity = accessNumberWithCallerIdSettingsActivity;
        this.callerId = str;
        this.adapter = callerIdAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AccessNumberWithCallerIdSettingsActivity activity = this.activity;
        String callerId = this.callerId;
        AccessNumberWithCallerIdSettingsActivity.CallerIdAdapter adapter = this.adapter;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        // These checks run before any request, so a null caller ID or adapter throws instead of
        // sending an incomplete remove.
        Intrinsics.checkNotNullParameter(callerId, "$callerId");
        Intrinsics.checkNotNullParameter(adapter, "$callerListAdapter");
        activity.showProgressState();
        SessionCache sessionCache = SessionCache.getInstance();
        CallerIdAddCallback remove = new CallerIdAddCallback(activity, adapter, callerId);
        Objects.requireNonNull(sessionCache);
        HttpClient.getInstance().sendRequest("/api/callerIDAPI.jsp", d0_2.c("type", "remove", "callerID", callerId), sessionCache.getParams(), new RemoveCallback(sessionCache, remove));
        dialogInterface.dismiss();
    }
}
