/*
 * Handles view clicks for three screens, selected by an action index fixed at construction:
 * opening the profile picture source chooser, showing a photo options list for a group, or asking
 * for an IVR voice call at sign-up. For the group case it builds a list dialog whose item
 * positions feed ProfilePhotoDialogListener, so the order in which items are added here sets the
 * 'which' values that listener branches on.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import app.settings.ScreenGuiConfig;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.GuiType;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity;
import com.elvalio.itelmobiledialer.signup.SignUpActivity;
import app.settings.AppConfig;
import app.dialog.DialogFactory;

import java.util.ArrayList;

public final class ProfileOptionClickListener implements View.OnClickListener {
    public static final int CHANGE_PROFILE_PIC_PROFILE_ACTIVITY = 0;
    public static final int TAKE_PHOTO_FROM_GALLERY_FOR_PROFILE_ACTIVITY = 1;
    public static final int CALL_IVR_SIGN_UP_ACTIVITY = 2;

    public final int actionIndex;
    public final Object target;

    public ProfileOptionClickListener(androidx.appcompat.app.AppCompatActivity activity, int actionIndex) {
        this.actionIndex = actionIndex;
        this.target = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (actionIndex) {
            case CHANGE_PROFILE_PIC_PROFILE_ACTIVITY:
                ProfileInfoUpdateActivityRussianChat activity = (ProfileInfoUpdateActivityRussianChat) target;
                // The flag is already true by the time showPictureSourceDialog runs.
                activity.isProfileMode = true;
                activity.showPictureSourceDialog();
                break;
            case TAKE_PHOTO_FROM_GALLERY_FOR_PROFILE_ACTIVITY:
                GroupDetailsKTActivity activityGroupDetail = (GroupDetailsKTActivity) target;
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = DialogFactory.createDialog(activityGroupDetail);
                alertDialogBuilder.setTitle(activityGroupDetail.getString(R.string.chooseMethod));
                // Positions 0 and 1 are always camera and gallery; position 2 exists only when the
                // group has an image name.
                ArrayList<String> listText = new ArrayList<>();
                listText.add(activityGroupDetail.getString(R.string.takeNewPhoto));
                listText.add(activityGroupDetail.getString(R.string.selectFromGallery));
                // A name that is empty, or equals "null" in any letter case, counts as no image
                // and hides the view option; for example "NULL" hides it while "g1.jpg" shows it.
                if (!TextUtils.isEmpty(activityGroupDetail.groupImageName) && !kotlin.text.StringsKt.equals(activityGroupDetail.groupImageName, "null", true))
                    listText.add(activityGroupDetail.getString(R.string.seePhoto));
                ArrayAdapter<String> chooseMethodAdapter = new ArrayAdapter<>(activityGroupDetail, android.R.layout.simple_list_item_1, listText);
                // The STV layout only replaces the list item view; the list contents stay the
                // same.
                if (ScreenGuiConfig.guiType == GuiType.STV) {
                    chooseMethodAdapter = new ArrayAdapter<>(activityGroupDetail, R.layout.list_item_text_view, listText);
                }
                // The same index constant is reused so the photo listener takes its group-details
                // branch, which maps 0 to camera, 1 to gallery and 2 to viewing the image.
                alertDialogBuilder.setAdapter(chooseMethodAdapter, new ProfilePhotoDialogListener(activityGroupDetail, TAKE_PHOTO_FROM_GALLERY_FOR_PROFILE_ACTIVITY));
                // Cancel only dismisses the dialog.
                alertDialogBuilder.setNegativeButton(R.string.cancel, ConfirmDismissListener.DISMISS_GROUP_DETAILS);
                Dialog locatoionOrNot = alertDialogBuilder.create();
                locatoionOrNot.show();
                break;
            case CALL_IVR_SIGN_UP_ACTIVITY:
            default:
                SignUpActivity signUpActivity = (SignUpActivity) target;
                // Sends a broadcast with request type voicecall, then a long toast tells the user
                // to wait for the call.
                signUpActivity.sendDialerBroadcast("requesttype", "voicecall");
                Toast.makeText(signUpActivity, R.string.you_shall_get_an_ivr_call_please_wait, Toast.LENGTH_LONG).show();
                break;
        }
    }
}
