/*
 * Handles dialog buttons for two unrelated screens, chosen by the flag given at construction. Flag
 * 0 saves the profile form: it shows the saving indicators, collects name, email, birth date and
 * gender, and sends the auth parameters to the profile API, passing the form map to
 * NonceRetryCallback together with a ProfileSaveCallback. Any other flag answers a location prompt
 * in the chat window, either requesting the runtime location permission or recording a refusal and
 * asking for a location.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.account.NonceRetryCallback;
import app.account.ProfileApi;
import app.chatwindow.MessageSender;
import app.upload.HttpClient;
import app.chat.window.LocationPermissionListener;
import kotlin.jvm.internal.Intrinsics;
import app.account2.UserSession;
import app.viewids.ViewIds;

import java.util.HashMap;
import java.util.Objects;

public final class ProfileSaveDialogListener implements DialogInterface.OnClickListener {
    /**
     * Declared as Object and cast per flag: flag 0 needs AddaProfileActivityKT, and any other flag
     * needs ChatWindowActivity.
     */
    public final Object mActivity;
    public final int mFlag;

    public ProfileSaveDialogListener(BaseActivity baseActivity, int flag) {
        this.mFlag = flag;
        this.mActivity = baseActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mFlag) {
            case 0:
                AddaProfileActivityKT addaProfileActivityKT = (AddaProfileActivityKT) this.mActivity;
                Intrinsics.checkNotNullParameter(addaProfileActivityKT, "this$0");
                // The dialog closes before the request starts, so the progress bar and text are
                // the only feedback while it runs.
                dialog.dismiss();
                ((ProgressBar) addaProfileActivityKT.findViewById(ViewIds.pbSaving)).setVisibility(View.VISIBLE);
                ((TextView) addaProfileActivityKT.findViewById(ViewIds.tvSaving)).setVisibility(View.VISIBLE);
                // If neither radio button is checked, gender still comes out as "Female".
                String gender = ((RadioButton) addaProfileActivityKT.findViewById(ViewIds.rbMale)).isChecked() ? "Male" : "Female";
                String apiUrl = ProfileApi.apiUrl;
                UserSession.getName();
                UserSession.getEmail();
                UserSession.getDateOfBirth();
                UserSession.getGender();
                String fullName = ((EditText) addaProfileActivityKT.findViewById(ViewIds.etUserFullName)).getText().toString();
                String email = ((EditText) addaProfileActivityKT.findViewById(ViewIds.etEmailAddress)).getText().toString();
                long timeInMillis = addaProfileActivityKT.dateOfBirth.getTimeInMillis();
                ProfileSaveCallback profileSaveCallback = new ProfileSaveCallback(addaProfileActivityKT, gender);
                HashMap hashMap = new HashMap();
                hashMap.put("requesttype", "getNonce");
                hashMap.put("updateData", "1");
                hashMap.put("username", UserSession.getUsername());
                // The password entry holds the value returned by PhoneNumberFormatter.encode, not
                // the stored password as is.
                hashMap.put("password", PhoneNumberFormatter.encode("", UserSession.getUsername(), UserSession.getPassword()));
                hashMap.put("nonce", "");
                // The birth date is sent as epoch milliseconds in decimal text; for example, a
                // calendar at 86400000 ms is sent as "86400000".
                hashMap.put("dateOfBirth", timeInMillis + "");
                hashMap.put("name", fullName);
                hashMap.put("emailID", email);
                hashMap.put("gender", gender);
                HttpClient httpClient = HttpClient.getInstance();
                String url = ProfileApi.apiUrl;
                HashMap buildAuthParams = ProfileApi.buildAuthParams();
                // Only the buildAuthParams map goes out in this call; the profile map travels
                // inside NonceRetryCallback.
                httpClient.sendRequest(url, buildAuthParams, new NonceRetryCallback(hashMap, profileSaveCallback));
                return;
            default:
                ChatWindowActivity chatWindowActivity = (ChatWindowActivity) this.mActivity;
                androidx.appcompat.app.AlertDialog.Builder builder = ChatWindowActivity.dialogBuilder;
                Objects.requireNonNull(chatWindowActivity);
                // The dialog is dismissed first, whichever branch follows.
                dialog.dismiss();
                // Index 0 is the first list item; a button press passes a negative constant such
                // as -2 for the negative button, which takes the refusal branch.
                if (which == 0) {
                    com.iftalab.runtimepermission.a.e_2.d(chatWindowActivity).b(chatWindowActivity, new LocationPermissionListener(chatWindowActivity));
                    return;
                } else {
                    chatWindowActivity.locationDenied = true;
                    MessageSender.getInstance().askLocation();
                    return;
                }
        }
    }
}
