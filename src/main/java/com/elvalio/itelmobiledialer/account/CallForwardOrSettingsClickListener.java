/*
 * Handles a button press in one of two dialogs, picked by the kind given at construction. Kind 1,
 * and any kind other than 0, treats the target as a ProfileInfoUpdateActivity, opens the system
 * app-details settings screen for this package and dismisses the dialog. Kind 0 treats it as an
 * AccountActivity and swaps the forwarding arrow for a progress spinner. It then sends an
 * ORDER-FORWARD or ORDER-FORWARD-OFF request through HttpClient, built from UserSession and
 * CallForwardingConstants, with callbacks that hold the activity. The target must match the type
 * its kind expects, or the cast in onClick throws ClassCastException.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.signup.ProfileInfoUpdateActivity;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import java.util.HashMap;

import app.core.AppPrefs;
import app.upload.HttpClient;
import app.account2.UserSession;

public final class CallForwardOrSettingsClickListener implements DialogInterface.OnClickListener {
    /**
     * Held as Object and cast per kind. The constructor accepts any BaseActivity, so a wrong
     * pairing fails only when the button is clicked.
     */
    public final Object target;
    /**
     * Selects the branch in onClick: 0 for the forwarding choice dialog, any other value for the
     * settings path.
     */
    public final int kind;

    public CallForwardOrSettingsClickListener(BaseActivity baseActivity, int i) {
        kind = i;
        this.target = baseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            // default sits on case 1, so every kind other than 0 takes the settings path.
            default:
            case 1: {
                ProfileInfoUpdateActivity profileInfoUpdateActivity = (ProfileInfoUpdateActivity) this.target;
                final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", profileInfoUpdateActivity.getPackageName(), null));
                // The app-details screen is started in a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                profileInfoUpdateActivity.startActivity(intent);
                dialogInterface.dismiss();
                break;
            }
            case 0: {
                AccountActivity accountActivity = (AccountActivity) this.target;
                // The arrow is hidden and the spinner shown before either request is built.
                accountActivity.findViewById(R.id.ivGsmCallForwardingArrow).setVisibility(View.GONE);
                accountActivity.findViewById(R.id.pbGsmCallForwardingProgress).setVisibility(View.VISIBLE);
                // Item 4 turns forwarding off; items 0-3 pick a forwarding condition
                if (i == 4) {
                    CallForwardingDisableResultCallback gsmForwardingCallback = new CallForwardingDisableResultCallback(accountActivity);
                    // 4 is the default and means no stored forwarding condition. In that case no
                    // request is sent and the views changed above are restored.
                    int intOrDefault = AppPrefs.getIntOrDefault("gsm_forwarding_status_state_key", 4);
                    if (intOrDefault != 4) {
                        final HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("msisdn", UserSession.getPhoneNumber());
                        hashMap.put("act", "ORDER-FORWARD-OFF");
                        // The stored value indexes forwardingTypes, so it must be 0 to 3. For
                        // example, a stored 1 sends WHEN=BUSY.
                        hashMap.put("WHEN", CallForwardingConstants.forwardingTypes[intOrDefault]);
                        final HttpClient httpClient = HttpClient.getInstance();
                        String url = "/api/tCellAPI.jsp?user_name=API_USER&user_password=API_PASSWORD";
                        final HashMap<String, String> hashMap2 = CallForwardingConstants.commonParams;
                        // commonParams is a shared static map. "user" is set to the current number
                        // on every request.
                        hashMap2.put("user", UserSession.getPhoneNumber());
                        // The off-request callback wraps the activity-level callback created
                        // above.
                        final GsmForwardingDefaultCallback callback = new GsmForwardingDefaultCallback(gsmForwardingCallback);
                        httpClient.request(
                                url,
                                hashMap,
                                hashMap2,
                                callback,
                                false
                        );
                        // Leaves the switch, so the view restore below runs only when no request
                        // was sent.
                        break;
                    }
                    accountActivity.findViewById(R.id.pbGsmCallForwardingProgress).setVisibility(View.GONE);
                    accountActivity.findViewById(R.id.ivGsmCallForwardingArrow).setVisibility(View.VISIBLE);
                } else {
                    CallForwardingDisableStatusCallback gsmForwardingCallback4 = new CallForwardingDisableStatusCallback(accountActivity);
                    // Items outside 0 to forwardingTypes.length - 1 send no request.
                    if (i >= 0) {
                        final String[] strArr4 = CallForwardingConstants.forwardingTypes;
                        if (i < strArr4.length) {
                            final String str2 = strArr4[i];
                            final HashMap<String, String> a2 = new HashMap<>();
                            a2.put("msisdn", UserSession.getPhoneNumber());
                            a2.put("act", "ORDER-FORWARD");
                            // For example, item 2 sends WHEN=NOT-REPLY.
                            a2.put("WHEN", str2);
                            final HttpClient httpClient3 = HttpClient.getInstance();
                            String url = "/api/tCellAPI.jsp?user_name=API_USER&user_password=API_PASSWORD";
                            final HashMap<String, String> commonParams = CallForwardingConstants.commonParams;
                            commonParams.put("user", UserSession.getPhoneNumber());
                            // The chosen index travels in the callback alongside the
                            // activity-level callback.
                            final GsmForwardingStatusCallback gsmforwardingstatuscallback = new GsmForwardingStatusCallback(i, gsmForwardingCallback4);
                            httpClient3.request(url, a2, commonParams, gsmforwardingstatuscallback, false);
                        }
                    }
                }
                break;
            }
        }
    }
}
