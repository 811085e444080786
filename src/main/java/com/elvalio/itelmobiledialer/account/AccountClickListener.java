/*
 * Runs one of seven click actions chosen by the mode number, each on a target object cast to the
 * type that mode expects: opening chat backup settings, picking a broadcast chat image, adding a
 * chat's number as a contact, closing the event map view, opening the call screen, hiding the
 * remote video-off layout, or choosing the speaker as audio source. Mode and target are fixed at
 * construction, so one listener always performs the same action.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.backup.ChatBackupSettingsActivity;
import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadCastChatCreationActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.chat.eventMessage.AddEventActivity;
import com.elvalio.itelmobiledialer.dashboard.AddaDashboardActivity;
import com.elvalio.itelmobiledialer.dialer.AudioSource;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.image.ImagePickerType;
import com.elvalio.itelmobiledialer.util.ContactIntents;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.dialogs.AudioSourceSheet;

public final class AccountClickListener implements View.OnClickListener
{


    /**
     * Selects the branch in onClick: 0 to 5 each pick a case, and any other value falls to the
     * audio source sheet branch.
     */
    public final int mode;
    /**
     * Its runtime type must match what the mode casts it to, otherwise onClick throws
     * ClassCastException.
     */
    public final Object target;

    public AccountClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                AmberSettingsFragment fragment = (AmberSettingsFragment)target;
                Context context = fragment.getContext();
                context.startActivity(new Intent(context, ChatBackupSettingsActivity.class));
                break;
            case 1:
                ((BroadCastChatCreationActivity)target).imagePicker.pick(ImagePickerType.ASK_USER);
                break;
            case 2:
                ChatWindowActivity chatWindowActivity = (ChatWindowActivity)target;
                // A "+" is put in front only when PhoneNumberFormatter.needsPlusPrefix says so;
                // otherwise the number is passed unchanged.
                ContactIntents.addContact(chatWindowActivity, (PhoneNumberFormatter.needsPlusPrefix(chatWindowActivity.number) ? "+" : "") + chatWindowActivity.number);
                break;
            case 3:
                AddEventActivity addEventActivity = (AddEventActivity)target;
                // The selection is reset along with the views, so closing the map this way leaves
                // no chosen location behind.
                addEventActivity.selectedLocation = null;
                addEventActivity.binding.backIcon.setVisibility(View.GONE);
                addEventActivity.binding.submitButton.setVisibility(View.VISIBLE);
                addEventActivity.binding.currentLocationIcon.setVisibility(View.GONE);
                addEventActivity.binding.mapView.setVisibility(View.GONE);
                break;
            case 4:
                AddaDashboardActivity addaDashboardActivity = (AddaDashboardActivity)target;
                addaDashboardActivity.startActivity( new Intent(addaDashboardActivity, CallFrameGUIActivityAppRTC.class));
                break;
            case 5:
                ((CallFrameGUIActivityAppRTC)target).findViewById(R.id.videoOffAtOtherEndLayout).setVisibility(View.GONE);
                break;
            default:
                AudioSourceSheet audioSourceSheet = (AudioSourceSheet)target;
                // SPEAKER is reported to the sheet's listener first, and only then is the sheet
                // dismissed.
                audioSourceSheet.listener.selectAudioSource(AudioSource.SPEAKER);
                audioSourceSheet.dismiss();
                break;
        }
    }


}
