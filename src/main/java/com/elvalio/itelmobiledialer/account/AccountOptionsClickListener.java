/*
 * Runs one of nine click actions chosen by the mode number, each on a target object cast to the
 * type its mode expects. They cover account privacy, notification popups, media selection in the
 * caption screen, GPS location fetch, cancelling a group name edit, sending a poll, the broadcast
 * chat list, help, and startup permission checks. Mode and target are set once at construction,
 * and onClick only reads them. A target whose type does not match its mode's cast makes onClick
 * throw ClassCastException.
 */
package com.elvalio.itelmobiledialer.account;

import androidx.core.app.ActivityCompat;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadCastChatListActivity;
import com.elvalio.itelmobiledialer.chat.cameraAndImage.CaptionSetterActivity;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageBuilder;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonPollMessage;
import com.elvalio.itelmobiledialer.chat.pollMessage.PollCreationActivity;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.permissions.StartupPermissionsActivity;
import com.elvalio.itelmobiledialer.service.DialerService;

import app.dialog.DialogFactory;
import app.chat.model.CallLauncher;
import app.chat.handlers.DialogActionListener;
import app.chat.handlers.LocationFragment;
import app.chatwindow.MessageSender;
import permission.PermissionUtils;
import profile.MoreFragment;
import app.viewids.ViewIds;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;

import timber.log.Timber;

public final class AccountOptionsClickListener implements View.OnClickListener
{
    /**
     * 0 to 7 each pick a case; every other value runs the startup permissions branch.
     */
    public final int mode;
    public final Object target;

    public AccountOptionsClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Intent intent4 = new Intent(
                        ((AlaapAccountOptionsActivity) target)
                        , AccountPrivacyActivity.class);
                ((AlaapAccountOptionsActivity) target).startActivity(intent4);
                break;
            case 1:
                ((NotificationSettingsActivity) target).
                        notificationParam.popUpNotification = ((NotificationSettingsActivity) target).showMessageNotificationSwitch.isChecked();
                ((NotificationSettingsActivity) target).saveSettings();
                // The switch state is copied into notificationParam before saveSettings(), so the
                // save writes the new value.
                break;
            case 2:
                CaptionSetterActivity activity = (CaptionSetterActivity)target;
                // The media key at selectedPosition decides the call: handleSelected when the
                // activity counts it as selected, handleUnselected otherwise.
                String str = activity.mediaItems.get(activity.selectedPosition).first;
                if (activity.isSelected(str)) {
                    CallLauncher.handleSelected(str);
                    break;
                } else {
                    CallLauncher.handleUnselected(str);
                    break;
                }
            case 3:
                LocationFragment fragment = ((LocationFragment) target);
                // Precondition: the fragment must be attached, because getActivity() supplies the
                // LocationManager here.
                LocationManager locationManager = (LocationManager)fragment.getActivity().getSystemService(Context.LOCATION_SERVICE);
                boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                // With GPS on, the location is fetched at once; with it off, the user is asked to
                // turn it on instead, and no fetch happens in this click.
                if(enabled){
                    fragment.fetchLocation();
                }else{
                    FragmentActivity activity4 = fragment.getActivity();
                    // requireNonNull throws NullPointerException right here if the fragment has
                    // lost its activity, before any dialog is built.
                    Objects.requireNonNull(activity4);
                    // The Yes button is handled by DialogActionListener in mode 0 with this
                    // fragment; No has no listener.
                    DialogFactory.createDialog(activity4)
                            .setMessage(R.string.gps_turned_off_turn_it_on)
                            .setPositiveButton(R.string.yes_button, new DialogActionListener(fragment, 0))
                            .setNegativeButton(R.string.no_button, null)
                            .show();
                    // The flag is set right after show(), whichever button the user later picks.
                    fragment.gpsPromptShown = true;
                }
                break;
            case 4:
                // Cancelling a group name edit: the edit field is reset to the stored groupName,
                // the name label and edit icon return, and the edit field, the confirm and cancel
                // icons and the updating indicator are hidden.
                GroupDetailsKTActivity groupDetailsKTActivity = (GroupDetailsKTActivity)target;
                ((EditText)groupDetailsKTActivity.findViewById(ViewIds.etGroupName)).setText(groupDetailsKTActivity.groupName);
                ((TextView)groupDetailsKTActivity.findViewById(ViewIds.group_name)).setVisibility(View.VISIBLE);
                ((EditText)groupDetailsKTActivity.findViewById(ViewIds.etGroupName)).setVisibility(View.GONE);
                ((ImageView)groupDetailsKTActivity.findViewById(ViewIds.ivEditGroupName)).setVisibility(View.VISIBLE);
                ((ImageView)groupDetailsKTActivity.findViewById(ViewIds.ivConfirmGroupName)).setVisibility(View.GONE);
                ((ImageView)groupDetailsKTActivity.findViewById(ViewIds.ivCancelGroupNameEdit)).setVisibility(View.GONE);
                ((LinearLayout)groupDetailsKTActivity.findViewById(ViewIds.updatingGroupName)).setVisibility(View.GONE);
                break;
            case 5:
                PollCreationActivity activit = (PollCreationActivity)target;
                try {
                    // The poll starts with the typed title, the activity's optionTexts as options
                    // and an empty votes list.
                    JsonPollMessage jsonPollMessage = new JsonPollMessage();
                    jsonPollMessage.setPollTitle(activit.binding.pollTitleInput.getText().toString());
                    jsonPollMessage.setOptions(activit.optionTexts);
                    jsonPollMessage.setVotes(new ArrayList<>());
                    String message = JsonMessageBuilder.getJsonPollMessage(jsonPollMessage);
                    MessageSender.getInstance().sendTextMessage(message);
                    // finish() runs only after the send call returns; a JSONException skips it,
                    // prints the trace and leaves the screen open.
                    activit.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                ContactPickerActivity contactPickerActivity = (ContactPickerActivity)target;
                contactPickerActivity.finish();
                // finish() only marks the picker to close, so startActivity from it still launches
                // the broadcast chat list.
                contactPickerActivity.startActivity(new Intent(contactPickerActivity, BroadCastChatListActivity.class));
                break;
            case 7:
                MoreFragment moreFragmentSec = (MoreFragment)target;
                moreFragmentSec.startActivity(new Intent(moreFragmentSec.getContext(), HelpActivity.class));
                break;
            default:
                StartupPermissionsActivity startupPermissionsActivity =(StartupPermissionsActivity)target;
                // Below API 23 this is always false, since runtime permissions exist only from
                // Marshmallow on, so the screen finishes with RESULT_OK. From 23 up, any
                // permission listed by getNoPermissions() triggers a request with REQUEST_CODE
                // instead of finishing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionUtils.getNoPermissions().length > 0) {
                    Timber.i("Required permissions not granted. Requesting permissions.");
                    ActivityCompat.requestPermissions(startupPermissionsActivity,
                            PermissionUtils.getNoPermissions(), StartupPermissionsActivity.REQUEST_CODE);
                } else {
                    startupPermissionsActivity.setResult(Activity.RESULT_OK);
                    // The null check comes first, so equals() is never called on null; only when
                    // openedFrom holds DialerService's canonical name is the service started
                    // before finish().
                    if (startupPermissionsActivity.openedFrom != null &&
                            startupPermissionsActivity.openedFrom.equals(DialerService.class.getCanonicalName())) {
                        startupPermissionsActivity.startService(
                                new Intent(startupPermissionsActivity, DialerService.class));
                    }
                    startupPermissionsActivity.finish();
                }
                break;
        }
    }
}
