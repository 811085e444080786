/*
 * Dialog button handler that sends a new caller ID to the server. On click it hides the keyboard,
 * clears the caller ID field, shows the activity's progress state and posts an add request to the
 * caller ID endpoint with the session's parameters. The reply goes to an AddCallback wrapping a
 * MultiCallbackHandler for the activity. The dialog is dismissed once sendRequest returns.
 */
package app.accessnumber;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.d0_2;

import com.elvalio.itelmobiledialer.accessNumberCallerId.AccessNumberWithCallerIdSettingsActivity;
import com.elvalio.itelmobiledialer.util.KeyboardUtil;

import app.callerid.AddCallback;
import app.callerid.SessionCache;
import kotlin.jvm.internal.Intrinsics;
import app.ui.handlers.MultiCallbackHandler;
import app.upload.HttpClient;
import app.viewids.ViewIds;

import java.util.Objects;

public final class CallerIdAddClickListener implements DialogInterface.OnClickListener {
    public final View view;

    public final AccessNumberWithCallerIdSettingsActivity activity;

    /**
     * Kept apart from the input field, so clearing that field in onClick does not change what is
     * sent.
     */
    public final String callerId;

    public CallerIdAddClickListener(View view, AccessNumberWithCallerIdSettingsActivity accessNumberWithCallerIdSettingsActivity, String str) {
        this.view = view;
        this.activity = accessNumberWithCallerIdSettingsActivity;
        this.callerId = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        View view = this.view;
        AccessNumberWithCallerIdSettingsActivity activity = this.activity;
        String callerId = this.callerId;


        Intrinsics.checkNotNullParameter(activity, "this$0");
        KeyboardUtil.hideKeyBoard(view);
        ((EditText) activity.findViewById(ViewIds.etCallerId)).setText("");
        ((EditText) activity.findViewById(ViewIds.etCallerId)).setSelection(((EditText) activity.findViewById(ViewIds.etCallerId)).length());
        activity.showProgressState();
        SessionCache sessionCache = SessionCache.getInstance();
        MultiCallbackHandler callback = new MultiCallbackHandler(activity);
        Objects.requireNonNull(sessionCache);
        // The request parameters are type=add and callerID set to the captured value, sent
        // together with SessionCache's parameters.
        HttpClient.getInstance().sendRequest("/api/callerIDAPI.jsp", d0_2.c("type", "add", "callerID", callerId), sessionCache.getParams(), new AddCallback(sessionCache, callback));
        dialogInterface.dismiss();
    }
}
