/*
 * Dispatches taps for six screens by the action code given at construction, casting the stored
 * target to the type each code needs. The codes cover a brand-specific permission prompt in
 * settings, a file chooser in chat, and group renaming under an admin rule. They also cover
 * leaving the conference join dialog and sending the current location when GPS is on. Any other
 * code opens the earn-credit screen.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.j0_2;

import app.autostart.AutoStartHelper;
import app.chat.handlers.ChatWindowFragment;
import app.dialog.DialogFactory;
import app.settings.AppConfig;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsActivity;
import com.elvalio.itelmobiledialer.dialer.JoinConferenceAsDialogActivity;
import com.elvalio.itelmobiledialer.ims.LocationSendActivity;
import com.elvalio.itelmobiledialer.util.CallHelper;
import com.elvalio.itelmobiledialer.videoAdvertisement.AdvetisementActivities.EarnCreditActivity;
import com.elvalio.itelmobiledialer.did.forwardDID.CancelClickListener;
import com.elvalio.itelmobiledialer.account.editProfile.DialogActionListener;

import profile.MoreFragment;

import java.util.Objects;

public final class AccountClickListener3 implements View.OnClickListener {
    public final int action;
    public final Object target;

    public AccountClickListener3(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        switch (action) {
            case 0: {
                AlaapSettingsFragment fragment = (AlaapSettingsFragment) target;
                Context fragmentContext = fragment.getContext();

                // Xiaomi-family devices need extra permissions granted by hand
                switch (Build.BRAND.toLowerCase()) {
                    case "xiaomi":
                    case "mi":
                    case "poco":
                    case "redmi":
                        AutoStartHelper.showPrompt(fragmentContext, "Additional Permissions",
                                "Some additional permissions needs to be granted for this app to work properly",
                                new CancelClickListener(fragmentContext, 1));
                        break;
                }
                break;
            }
            case 1: {
                ChatWindowFragment fragment = (ChatWindowFragment) target;
                Objects.requireNonNull(fragment);
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.putExtra("CONTENT_TYPE", "*/*");
                intent.setType("*/*");
                intent.addCategory("android.intent.category.OPENABLE");
                fragment.startActivityForResult(Intent.createChooser(intent, "Select File"), 10226);
                break;
            }
            case 2: {
                final GroupDetailsActivity activity = (GroupDetailsActivity) target;
                // With adminOnlyGroupEdit set, only an admin gets the rename dialog and others see
                // a toast; with it unset, everyone gets the dialog.
                if (AppConfig.adminOnlyGroupEdit) {
                    if (activity.isAdmin()) {
                        activity.showChangeGroupNameDialog();
                    } else {
                        Toast.makeText(activity.getApplicationContext(), "Only admin can change group name", Toast.LENGTH_LONG).show();
                    }
                } else {
                    activity.showChangeGroupNameDialog();
                }
                break;
            }
            case 3: {
                final JoinConferenceAsDialogActivity activity = (JoinConferenceAsDialogActivity) target;
                Objects.requireNonNull(activity);
                // The pooled task and message 0 to mainHandler are both issued before finish(),
                // while the activity is still live.
                n1_2.runOnCachedPool(new j0_2(activity, 8));
                CallHelper.sendEmptyMessage(activity.mainHandler, 0);
                activity.finish();
                break;
            }
            case 4: {
                LocationSendActivity activity = (LocationSendActivity) target;
                // Only the GPS provider is checked; network-based location being on does not
                // count.
                boolean isGPSProviderEnabled = ((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);

                if (isGPSProviderEnabled) {
                    activity.sendCurrentLocation();
                } else {
                    // Only the yes button has a handler (DialogActionListener with action 1); no
                    // just closes the dialog. gpsDialogShown records that the prompt appeared.
                    DialogFactory.createDialog(activity).setMessage(R.string.gps_turned_off_turn_it_on).setPositiveButton(android.R.string.yes, new DialogActionListener(activity, 1)).setNegativeButton(android.R.string.no, null).show();
                    activity.gpsDialogShown = true;
                }
                break;
            }
            default: {
                // Every action other than 0 to 4 ends here, so target must be a MoreFragment.
                MoreFragment fragment = (MoreFragment) target;
                fragment.startActivity(new Intent(fragment.getContext(), EarnCreditActivity.class));
                break;
            }
        }
    }
}
