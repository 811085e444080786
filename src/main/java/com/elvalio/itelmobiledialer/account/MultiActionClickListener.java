/*
 * Dispatches a view click to one of eight actions by actionType, casting owner to the screen that
 * action belongs to. The actions open account deletion or settings, save the group-notification
 * switch, send captioned media, request location permissions, submit a group rename, validate and
 * dispatch a dialed number, or record terms acceptance and move on to sign-up. Each action reads
 * and changes state on its owner, so owner and actionType must be paired when the listener is
 * created.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.cameraAndImage.CaptionSetterActivity;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity;
import com.elvalio.itelmobiledialer.permissions.TermsAndConditionActivity;
import com.elvalio.itelmobiledialer.signup.SignUpActivity;
import com.elvalio.itelmobiledialer.util.IntentUtil;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import app.account2.PrefsStore;
import app.account2.UserSession;
import app.camera2.StringPair;
import app.chat.handlers.LocationFragment;
import app.chatwindow.MessageSender;
import app.dashboard.actions.DispatchTask;
import app.viewids.ViewIds;
import dialer.input.DialerFragment;
import permission.PermissionUtils;
import profile.MoreFragment;

import timber.log.Timber;

public final class MultiActionClickListener implements View.OnClickListener {

    public final int actionType;

    public final Object owner;

    /**
     * Nothing ties owner to actionType here; a wrong pairing fails with ClassCastException on the
     * first click.
     */
    public MultiActionClickListener(Object owner, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0: {
                AlaapAccountOptionsActivity accountOptionsActivity = (AlaapAccountOptionsActivity) owner;
                accountOptionsActivity.startActivity(new Intent(accountOptionsActivity, DeleteMyAccountActivity.class));
                return;
            }
            case 1: {
                NotificationSettingsActivity settingsActivity = (NotificationSettingsActivity) owner;
                // The switch is read at click time and copied into notificationParam before
                // saveSettings is called.
                settingsActivity.notificationParam.isGroupNotificationEnabled = settingsActivity.showGroupMessageNotificationSwitch.isChecked();
                settingsActivity.saveSettings();
                return;
            }

            case 2: {
                CaptionSetterActivity captionActivity = (CaptionSetterActivity) owner;
                // The caption being edited is saved first so that mediaItems includes it
                // when sent.
                captionActivity.saveCurrentCaption();
                // Each pair is passed to sendFileWithCaption as its own call, in list order; with
                // an empty list nothing is sent, but the activity still finishes.
                for (StringPair p : captionActivity.mediaItems) {
                    MessageSender.getInstance().sendFileWithCaption(p.first, p.second);
                }
                captionActivity.finish();
                return;
            }
            case 3: {
                LocationFragment fragment = (LocationFragment) owner;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                } else {
                    // A non-empty array from getLocationPermissions is treated as missing
                    // permissions and requested through the fragment, so the answer reaches the
                    // fragment's onRequestPermissionsResult with REQUEST_CODE.
                    if (PermissionUtils.getLocationPermissions(fragment.getActivity()).length > 0) {
                        Timber.i("Required permissions not granted. Requesting permissions.");
                        fragment.requestPermissions(PermissionUtils.getLocationPermissions(fragment.getActivity()), fragment.REQUEST_CODE);
                    }
                }
                return;
            }
            case 4: {
                GroupDetailsKTActivity groupActivity = (GroupDetailsKTActivity) owner;
                // The edited text is shown in the title view at once, the edit and confirm
                // controls are hidden, and the updating indicator is shown while the change is
                // broadcast.
                String group_name = ((EditText) groupActivity.findViewById(ViewIds.etGroupName)).getText().toString();

                ((TextView) groupActivity.findViewById(ViewIds.group_name)).setText(group_name);
                ((TextView) groupActivity.findViewById(ViewIds.group_name)).setVisibility(View.VISIBLE);
                ((EditText) groupActivity.findViewById(ViewIds.etGroupName)).setVisibility(View.GONE);
                ((ImageView) groupActivity.findViewById(ViewIds.ivEditGroupName)).setVisibility(View.GONE);
                ((ImageView) groupActivity.findViewById(ViewIds.ivConfirmGroupName)).setVisibility(View.GONE);
                ((ImageView) groupActivity.findViewById(ViewIds.ivCancelGroupNameEdit)).setVisibility(View.GONE);
                ((LinearLayout) groupActivity.findViewById(ViewIds.updatingGroupName)).setVisibility(View.VISIBLE);
                // Name and image name are joined into one extra with the _:::*:::_ separator; for
                // example, name Team and image a.jpg give Team_:::*:::_a.jpg, and a null image
                // name becomes the text null.
                String data = group_name + "_:::*:::_" + groupActivity.groupImageName;
                IntentUtil.IntentBroadcaster.sendWithExtras(IntentUtil.IntentType.CHANGE_GROUP_NAME, groupActivity.getGroupId(), data);
                return;
            }
            case 5: {
                DialerFragment dialerFragment = (DialerFragment) owner;
                String number = dialerFragment.numberInput.getText().toString();
                // An empty input does nothing. A number failing isValidNumber only shows a toast.
                // A valid one is formatted with the user's country code and handed, together with
                // the raw input, to a DispatchTask.
                if (!TextUtils.isEmpty(number)) {
                    if (number.startsWith("*22*") && number.endsWith("*1#") && number.substring(4).length() > 3) {
                    } else if (!dialerFragment.isValidNumber(number)) {
                        ToastUtil.showToast(dialerFragment.getString(R.string.sorryInvalidNumber));
                    } else {
                        String formattedNumber = PhoneNumberFormatter.formatNumber(number, UserSession.getCountryCode());
                        androidx.camera.camera2.internal.n1_2.runOnCachedPool(new DispatchTask(dialerFragment, formattedNumber, number, 1));
                    }
                }
                return;
            }
            case 6: {
                MoreFragment moreFragment = (MoreFragment) owner;
                moreFragment.startActivity(new Intent(moreFragment.getContext(), SettingsActivity.class));
                return;
            }
            default: {
                TermsAndConditionActivity termsActivity = (TermsAndConditionActivity) owner;

                // The acceptance flag is saved before SignUpActivity starts, and finish() removes
                // the terms screen so Back does not return to it.
                PrefsStore.putBoolean2("taken_termcondition_permission", true);
                termsActivity.startActivity(new Intent(termsActivity, SignUpActivity.class));
                termsActivity.finish();
                return;
            }
        }
    }
}
