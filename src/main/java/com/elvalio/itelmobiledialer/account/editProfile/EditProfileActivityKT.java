/*
 * Shows and edits the user's profile (picture, full name, e-mail, date of birth, gender) and their
 * presence status. loadProfileData fills the views from UserSession. hasUnsavedChanges compares
 * the views with UserSession, and its result decides whether the Save button shows and whether
 * leaving asks first. saveProfile posts the edited values and writes them back to UserSession only
 * when the request succeeds. Presence changes go from the changeStatus dialog through
 * setStatusWithDuration, which may call VoiceMailApi first, into applyPresenceStatus, which stores
 * the status, redraws it and starts or stops a one-second countdown timer that onPause cancels and
 * onResume can re-create.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.camera2.internal.n1_2;

import app.account.NonceRetryCallback;
import app.account.ProfileApi;
import broadcast.LocalBroadcast;
import kotlin.jvm.internal.Intrinsics;
import datepicker.DateSetListener;
import datepicker.DialogHolder;
import app.dialog.DialogFactory;
import app.ui.handlers.ClickDispatcher;
import picker.ImagePicker;
import picker.ImagePickerCallback;
import logging.ContactLogger;
import app.media.images.DownloadCallback;
import app.media.images.ImageFiles;
import network.ResponseCallback;
import app.account2.PrefsStore;
import app.account2.UserSession;
import request.RequestParams;
import settings.StatusConfig;
import app.viewids.ViewIds;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.DialogActionListener;
import com.elvalio.itelmobiledialer.account.DismissDialogClickListener3;
import com.elvalio.itelmobiledialer.account.StatusNotificationUpdater;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.image.ImagePickerType;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.AppConstants;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;
import com.elvalio.itelmobiledialer.voicemail.VoiceMailApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

/**
 * Passes itself to ImagePicker as the ImagePickerCallback, so picked images come back to
 * onImagePicked and failures to onImagePickFailed on this activity.
 */
public final class EditProfileActivityKT extends BaseActivity implements ImagePickerCallback {

    /**
     * Used only as the second constructor argument of AlertDialogClickListener in
     * confirmExitOrSave.
     */
    public static final int INITIAL_STATE = 0;

    /**
     * Non-null only while a countdown task is scheduled. applyPresenceStatus creates it, and both
     * applyPresenceStatus and onPause cancel it and set it back to null.
     */
    public Timer statusTimer;

    /**
     * Guards applyPresenceStatus against scheduling a second countdown while one is still running.
     * It must be cleared whenever statusTimer is cancelled, or no new timer can start.
     */
    public boolean isTimerRunning;
    /**
     * Holds the date being edited. loadProfileData loads it from UserSession, the date picker
     * changes it, hasUnsavedChanges compares its millis with the stored value, and saveProfile
     * sends them.
     */
    public Calendar dateOfBirth = Calendar.getInstance();
    /**
     * Null until loadProfileData runs, so selectDateOfBirth and the date display depend on
     * onCreate having loaded the profile first.
     */
    public SimpleDateFormat dobDisplayFormat;
    /**
     * Set to true after a successful save and never reset in this class. confirmExitOrSave
     * still asks when fields are edited again after a save.
     */
    public boolean profileSaved;

    public final String logTag = "EditProfileActivityKT";
    /**
     * Created in onCreate with this activity as both context and callback. onActivityResult
     * forwards results to it.
     */
    public ImagePicker imagePickerWithCrop;

    // Falls back to the online status unless the published status is voicemail only.
    public static final void restoreOnlineStatus(EditProfileActivityKT activity) {
        if (!StringsKt.equals(UserSession.getPresenceStatus(), AppConstants.statusListForPublish[3], true))
        {
            // Turns both notification flags back on, the same values setStatusWithDuration writes
            // for the online status.
            PrefsStore.putBoolean2("SHOW_NOTIFICATION", true);
            PrefsStore.putBoolean2("show_call_notification", true);

            String onlineStatus =
                    AppContext.getAccess().context.getResources().getStringArray(R.array.online_status_array)[0];
            activity.applyPresenceStatus(onlineStatus);
        }
        else
        {
            // In the voicemail-only case the presence status is left as it is and only the
            // voicemail setting is switched off.
            AppConstants.changeVoiceMailSettings(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile_activity_salute);
        String title = getString(R.string.editProfile);
        ToolbarHelper.setupToolbar(this, title, true);

        // The picker must exist before any click can reach changeProfilePicture or any result can
        // reach onActivityResult.
        imagePickerWithCrop = new ImagePicker(this, this);
        // Runs before the listeners below are attached, so the setText and setChecked calls that
        // fill the form don't fire the text watchers or the gender listener.
        loadProfileData();

        ((RadioGroup)findViewById(ViewIds.rgGender)).setOnCheckedChangeListener(new GenderCheckedListener(this));
        ((Button)findViewById(ViewIds.btSave)).setOnClickListener(new ClickDispatcher(this, 2));
        ((EditText)findViewById(ViewIds.etUserFullName)).addTextChangedListener(new ProfileFieldWatcher(this));
        ((EditText)findViewById(ViewIds.etEmailAddress)).addTextChangedListener(new EmailValidationWatcher(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item asks before leaving. The method returns true for every item,
        // so each item counts as handled.
        if (item.getItemId() == android.R.id.home)     // back button
            confirmExitOrSave();

        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the screen closes only through the finish call or
        // the dialog in confirmExitOrSave.
        confirmExitOrSave();
    }

    public void confirmExitOrSave() {
        // hasUnsavedChanges is false both for untouched forms and for invalid edits, such as a
        // blank name or a bad e-mail, so in those cases the screen closes at once and the edits
        // are dropped without asking.
        if (hasUnsavedChanges())
        {
            AlertDialog.Builder dialogBuilder = DialogFactory.createDialog((Context)this);
            dialogBuilder.setMessage(this.getString(R.string.profile_modification_warning));
            AlertDialogClickListener alertDialogClickListener = new AlertDialogClickListener(this, INITIAL_STATE);
            dialogBuilder.setPositiveButton(R.string.save, (DialogInterface.OnClickListener)alertDialogClickListener);
            DialogActionListener actionListener = new DialogActionListener(this, 1);
            dialogBuilder.setNegativeButton(R.string.closeWithOutSaving, (DialogInterface.OnClickListener)actionListener);
            dialogBuilder.show();
        }
        else {
            this.finish();
        }
    }

    public void updateSaveButtonVisibility() {
        // Save is visible only when there are valid, differing edits. Example: a name changed to
        // "Ann" with an empty e-mail shows it, and clearing the name hides it again.
        if (hasUnsavedChanges()) {
            ((Button) findViewById(ViewIds.btSave)).setVisibility(View.VISIBLE);
        } else {
            ((Button) findViewById(ViewIds.btSave)).setVisibility(View.GONE);
        }
    }

    public void changeProfilePicture(View view) {
        ImagePicker imagePicker = this.imagePickerWithCrop;
        // The result comes back through onActivityResult, then handleActivityResult, then
        // onImagePicked.
        imagePicker.pick(ImagePickerType.ASK_USER);
    }

    @Override
    public void onImagePicked(Uri uri, int requestType) {
        // A null uri is ignored, so the progress view is not shown.
        if (uri != null) {
            ((LinearLayout) findViewById(ViewIds.profileImageUploadingProgress)).setVisibility(View.VISIBLE);

            // Shows the local file before the upload finishes, so the new picture appears even
            // while the request is in flight.
            ImageUtil.loadFileImage((Context) this, uri.getPath(),
                    (RoundedImageView) findViewById(ViewIds.ivProfileImage), R.drawable.person);

            // The upload takes the file path from uri.getPath(), so the uri is expected to point
            // at a local file.
            ProfileApi.uploadImage(uri.getPath(), (DownloadCallback) (new DownloadCallback() {
                @Override
                public void onSuccess() {
                    ((LinearLayout) findViewById(ViewIds.profileImageUploadingProgress)).setVisibility(View.GONE);

                    androidx.camera.core.impl.utils.k_2.e(uri, ImageFiles.getProfileImageFile(null));

                    // Broadcast to dashboard
                    Intent intent = new Intent("com.elvalio.itelmobiledialer.dashboardintent");
                    intent.putExtra("TYPE_SOMEONE_HAS_CHANGED_PROFILE_PICTURE", true);
                    LocalBroadcast.getInstance((Context)EditProfileActivityKT.this).sendBroadcast(intent);
                    // Only the picture is reloaded, so unsaved text edits are kept.
                    ImageUtil.loadFileImage((Context) EditProfileActivityKT.this,
                            UserSession.getProfileImagePath(),
                            (RoundedImageView) findViewById(ViewIds.ivProfileImage),
                            R.drawable.person);
                }

                @Override
                public void onFailure(Exception e) {
                    ((LinearLayout) findViewById(ViewIds.profileImageUploadingProgress)).setVisibility(View.GONE);
                    Toast.makeText(EditProfileActivityKT.this,
                            R.string.cannot_upload_profile_pic,
                            Toast.LENGTH_LONG).show();
                    // Restores every field from UserSession, the picture included, so any unsaved
                    // name, e-mail, date or gender edits are lost when an upload fails.
                    loadProfileData();
                }
            }));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String statusUI = UserSession.getPresenceStatusUI();
        // Applies the stored UI status again. This writes the published status once more and, if
        // that status needs a duration, schedules a new countdown to replace the one onPause
        // cancelled.
        applyPresenceStatus(statusUI);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume starts the countdown timer again.
        if (statusTimer != null) {
            statusTimer.cancel();
            statusTimer = null;
        }
        // Without this reset, the guard in applyPresenceStatus would stop the timer from being
        // re-created after the activity resumes.
        isTimerRunning = false;
    }

    @Override
    public void onImagePickFailed(int code) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImagePicker imagePicker = this.imagePickerWithCrop;
        // Each activity result is handed to the picker whatever its request code.
        imagePicker.handleActivityResult(requestCode, resultCode, data);
    }


    public void selectDateOfBirth(View view) {
        (new DialogHolder((Context)this, (DateSetListener) (new DateSetListener() {
            @Override
            public void onDateSet(int yearIn, int monthOfYear, int dayOfMonth) {
                // Calendar.set changes only year, month and day and keeps the loaded time of day.
                // Picking the stored date again gives the same millis as UserSession, so no change
                // is reported.
                dateOfBirth.set(yearIn, monthOfYear, dayOfMonth);
                TextView dobView = (TextView)findViewById(ViewIds.tvDateOfBirth);
                dobView.setText((CharSequence)dobDisplayFormat.format(dateOfBirth.getTime()));

                // Re-evaluates the form, because a date change does not pass through the text
                // watchers.
                updateSaveButtonVisibility();
            }
        }), this.dateOfBirth)).show();
    }

    // True when a field differs from the stored profile, the name is not blank and the e-mail is empty or valid.
    public boolean hasUnsavedChanges() {
        // The date check compares exact milliseconds. Gender is read from tvGender's text, not
        // from the radio buttons, so a gender change counts only once that text has been updated.
        boolean hasChanges = (dateOfBirth.getTimeInMillis()
                != UserSession.getDateOfBirth())
                || !Intrinsics.areEqual(((TextView)findViewById(ViewIds.tvGender)).getText().toString(),
                       UserSession.getGender())
                || !Intrinsics.areEqual(((EditText)findViewById(ViewIds.etUserFullName)).getText().toString(),
                        UserSession.getFullName())
                || !Intrinsics.areEqual(((EditText)findViewById(ViewIds.etEmailAddress)).getText().toString(),
                        UserSession.getEmailAddress());

        // Example: name "  " returns false. Name "Ann" with e-mail "a@" returns false if
        // isValidEmail rejects it. Name "Ann" with an empty e-mail returns hasChanges.
        if (!StringsKt.isBlank(((EditText)findViewById(ViewIds.etUserFullName)).getText().toString())) {
            if (((EditText)findViewById(ViewIds.etEmailAddress)).getText().toString().length() > 0
                    && !PhoneNumberFormatter.isValidEmail(((EditText)findViewById(ViewIds.etEmailAddress)).getText()
                            .toString())) {
                return false;
            } else {
                return hasChanges;
            }
        } else {
            return false;
        }
    }

    public void loadProfileData() {
        ImageUtil.loadFileImage((Context) this,
                UserSession.getProfileImagePath(),
                (RoundedImageView) findViewById(ViewIds.ivProfileImage),
                R.drawable.person);
        ((EditText) EditProfileActivityKT.this.findViewById(ViewIds.etUserFullName))
                .setText(UserSession.getFullName());
        ((EditText) EditProfileActivityKT.this.findViewById(ViewIds.etEmailAddress))
                .setText(UserSession.getEmailAddress());
        // Uses the default locale, so month names follow the device language. Example: 4 May 1990
        // is shown as "04 May 1990" in English.
        this.dobDisplayFormat = new SimpleDateFormat("dd MMMM yyyy");
        // The calendar takes the stored value even when it is negative. In that case the label
        // below is not touched, but the comparison in hasUnsavedChanges still uses these millis.
        this.dateOfBirth.setTimeInMillis(UserSession.getDateOfBirth());
        // Zero counts as a set date and is formatted. Only negative values leave the label empty.
        if (UserSession.getDateOfBirth() >= 0L) {
            TextView dobView = (TextView)findViewById(ViewIds.tvDateOfBirth);
            SimpleDateFormat dobFormat = this.dobDisplayFormat;
            dobView.setText((CharSequence)dobFormat.format(this.dateOfBirth.getTime()));
        }

        String gender = UserSession.getGender();
        // The match is exact and case-sensitive. Any other value, including null or "male", checks
        // Female, while tvGender still shows the raw stored text.
        if (Intrinsics.areEqual(gender, "Male")) {
            ((RadioButton)findViewById(ViewIds.rbMale)).setChecked(true);
            ((RadioButton)findViewById(ViewIds.rbFemale)).setChecked(false);
        }
        else {
            ((RadioButton)findViewById(ViewIds.rbMale)).setChecked(false);
            ((RadioButton)findViewById(ViewIds.rbFemale)).setChecked(true);
        }
        ((TextView)findViewById(ViewIds.tvGender)).setText(gender);
        // Redraws the status label and icon from the stored published status.
        this.updateStatusDisplay();
    }

    public void saveProfile() {
        ((ProgressBar)findViewById(ViewIds.pbSaving)).setVisibility(View.VISIBLE);
        ((TextView)findViewById(ViewIds.tvSaving)).setVisibility(View.VISIBLE);
        // Gender comes from the radio buttons, with Female whenever Male is not checked.
        String gender = "Female";
        if (((RadioButton)findViewById(ViewIds.rbMale)).isChecked()) {
            gender = "Male";
        }

        String serverUrl = ProfileApi.apiUrl;
        UserSession.getFullName();
        UserSession.getEmailAddress();
        UserSession.getDateOfBirth();
        UserSession.getGender();
        // These values are sent, and onSuccess stores the same values locally.
        String fullName = ((EditText)findViewById(ViewIds.etUserFullName)).getText().toString();
        String emailAddress = ((EditText)findViewById(ViewIds.etEmailAddress)).getText().toString();
        long dateOfBirthMillis = this.dateOfBirth.getTimeInMillis();
        // gender is assigned twice, so this final copy is what the anonymous callback can capture.
        final String selectedGender = gender;

        ResponseCallback callback = new ResponseCallback() {
                    @Override
                    public void onFailed(String reason) {
                        ((ProgressBar)findViewById(ViewIds.pbSaving)).setVisibility(View.GONE);
                        ((TextView)findViewById(ViewIds.tvSaving)).setVisibility(View.GONE);
                        Toast.makeText(EditProfileActivityKT.this.getApplicationContext(),
                                R.string.something_went_wrong,
                                Toast.LENGTH_LONG).show();
                        // A failed save also resets the presence status through
                        // restoreOnlineStatus, not only the progress views.
                        EditProfileActivityKT.restoreOnlineStatus(EditProfileActivityKT.this);
                    }

                    @Override
                    public void onSuccess(String response) {
                        ((ProgressBar)findViewById(ViewIds.pbSaving)).setVisibility(View.GONE);
                        ((TextView)findViewById(ViewIds.tvSaving)).setVisibility(View.GONE);
                        UserSession.putString("fullname", fullName);
                        UserSession.putString("user_gender", selectedGender);
                        // This stores the captured dateOfBirthMillis that was sent.
                        UserSession.putLong("dateofbirth", dateOfBirthMillis);
                        UserSession.putString("emailaddress", emailAddress);
                        Toast.makeText(EditProfileActivityKT.this.getApplicationContext(),
                                R.string.successful,
                                Toast.LENGTH_LONG).show();
                        EditProfileActivityKT.this.profileSaved = true;
                        // UserSession now holds the sent values, so the button hides unless the
                        // fields were edited during the request.
                        EditProfileActivityKT.this.updateSaveButtonVisibility();
                    }
                };

        // The same params map is passed to NonceRetryCallback together with the callback, with the
        // nonce empty at this point.
        HashMap params = androidx.recyclerview.widget.d0_2.c("requesttype", "getNonce", "updateData", "1");
        params.put("username", UserSession.getUsername());
        // The password is sent encoded from the stored username and password, with an empty first
        // argument.
        params.put("password",
                PhoneNumberFormatter.encodePassword("", UserSession.getUsername(), UserSession.getPassword()));
        params.put("nonce", "");
        params.put("dateOfBirth", android.support.v4.media.session.a.b(new StringBuilder(), dateOfBirthMillis, ""));
        params.put("name", fullName);
        ((RequestParams) null).addParams(params, "emailID", emailAddress, "gender", gender)
                .post(ProfileApi.apiUrl, ProfileApi.buildAuthParams(), new NonceRetryCallback(params, callback));
    }

    public void changeStatus(View view) {
        AlertDialog.Builder alertDialog = DialogFactory.createDialog((Context)this);
        alertDialog.setTitle(this.getString(R.string.online_status));
        String statusUI = UserSession.getPresenceStatusUI();
        // Stays 0 when the stored UI status matches none of the first four entries. All
        // comparisons ignore case.
        int currentStatus = 0;

        if (!StringsKt.equals(statusUI,
                AppContext.getAccess().context.getResources()
                        .getStringArray(R.array.online_status_array)[0],
                true)) {
            if (StringsKt.equals(statusUI,
                    AppContext.getAccess().context.getResources().getStringArray(R.array.online_status_array)[1],
                    true)) {
                currentStatus = 1;
            }
            else if (StringsKt.equals(statusUI,
                    AppContext.getAccess().context.getResources().getStringArray(R.array.online_status_array)[2],
                    true)) {
                currentStatus = 2;
            }
            else if (StringsKt.equals(statusUI,
                    AppContext.getAccess().context.getResources().getStringArray(R.array.online_status_array)[3],
                    true)) {
                currentStatus = 3;
            }
        }

        // A one-element array lets the selection listener and the OK listener share the same slot.
        final String[] statusListToShowDialog = new String[1];
        final HashMap itemPositionListWithStatusValue = new HashMap();
        // StatusConfig.statusIndices picks which entries of online_status_array are offered, in
        // dialog order. The map records, for each dialog position, the array index it came from.
        String[] statusList = new String[((ArrayList) StatusConfig.statusIndices).size()];
        Iterator iterator = ((Iterable) StatusConfig.statusIndices)
                .iterator();

        for(int item = 0; iterator.hasNext(); ++item) {
            Integer index = (Integer)iterator.next();
            statusList[item] = AppContext.getAccess().context.getResources()
                    .getStringArray(R.array.online_status_array)[index];
            itemPositionListWithStatusValue.put(item, index);
            // Turns the array index into a dialog position. Example: with statusIndices [0, 2, 3]
            // and the status "away" at index 2, the item at position 1 matches, so position 1 is
            // preselected.
            if (currentStatus == index) {
                currentStatus = item;
            }
        }

        StatusSelectionListener dialogClickListener = new StatusSelectionListener(statusListToShowDialog, itemPositionListWithStatusValue);
        alertDialog.setSingleChoiceItems(statusList, currentStatus, (DialogInterface.OnClickListener) dialogClickListener);

        StatusChoiceClickListener statusChoiceClickListener = new StatusChoiceClickListener(statusListToShowDialog, this);
        alertDialog.setPositiveButton(AppContext.getAccess().context.getResources().getString(R.string.ok), (DialogInterface.OnClickListener) statusChoiceClickListener);
        DismissDialogClickListener3 dismissDialog = DismissDialogClickListener3.dismissEditProfile;
        alertDialog.setNegativeButton(AppContext.getAccess().context.getResources().getString(R.string.cancel), (DialogInterface.OnClickListener) dismissDialog);
        Dialog changeStatusDialog = alertDialog.create();
        // A touch outside the dialog does not close it, so the choice ends with the OK or Cancel
        // button.
        changeStatusDialog.setCanceledOnTouchOutside(false);
        changeStatusDialog.show();
    }

    public void setStatusWithDuration(String changeStatus, long duration) {

        String currentStatus = UserSession.getPresenceStatusUI();
        Log.i(this.logTag, Intrinsics.stringPlus("setCurrentStatusWithDuration currentStatus ", currentStatus));
        Log.i(this.logTag, " setCurrentStatusWithDuration changeStatus " + changeStatus + " duration " + duration);

        // Choosing the status already shown, even with different letter case, does nothing: no
        // expiry is stored and no flags change.
        if (!StringsKt.equals(currentStatus, changeStatus, true))
        {
            // -1 means no expiry. Otherwise an absolute end time is stored. Example: now 1,000,000
            // ms plus a duration of 3,600,000 stores 4,600,000. It is written before any voicemail
            // request completes.
            if (duration != -1L)
            {
                Log.i(this.logTag, Intrinsics.stringPlus("kelsey-test setStatusDurationTime to add duration ", duration));
                long statusDurationTime = System.currentTimeMillis() + duration;
                Log.i(this.logTag, Intrinsics.stringPlus("kelsey-test setStatusDurationTime to save statusDuration ", statusDurationTime));
                UserSession.putLong("presence_status_duration", statusDurationTime);
            }

            // Switching to voicemail only does not call applyPresenceStatus here. The progress
            // spinner is shown and VoiceMailStatusListener2 gets both the new and the previous
            // status.
            if (StringsKt.equals(changeStatus,
                    AppContext.getAccess().context.getResources().getStringArray(R.array.online_status_array)[3],
                    true))
            {
                this.showStatusProgress();
                VoiceMailApi.getInstance().setVoiceMailAlways(new VoiceMailStatusListener2(this, changeStatus, currentStatus));
            }
            else if (StringsKt.equals(currentStatus,
                    AppContext.getAccess().context.getResources().getStringArray(R.array.online_status_array)[3],
                    true))
            {
                // Leaving voicemail only first asks VoiceMailApi to disable voicemail, handing
                // both statuses to VoiceMailStatusListener.
                this.showStatusProgress();
                VoiceMailApi.getInstance().disableVoiceMail(new VoiceMailStatusListener(this, changeStatus, currentStatus));
            }
            else
            {
                // Changes between the other statuses need no server call and are applied at once.
                this.applyPresenceStatus(changeStatus);
            }

            // Notification flags for each choice: online gives true/true, index 1 gives
            // false/true, index 2 gives false/false, and voicemail only or anything else gives
            // true/true. They are written straight away, even while a voicemail request is
            // pending.
            if (StringsKt.equals(changeStatus,
                    AppContext.getAccess().context.getResources().getStringArray(R.array.online_status_array)[0],
                    true))
            {
                PrefsStore.putBoolean2("SHOW_NOTIFICATION", true);
                PrefsStore.putBoolean2("show_call_notification", true);
            }
            else if (StringsKt.equals(changeStatus,
                    AppContext.getAccess().context.getResources().getStringArray(R.array.online_status_array)[1],
                    true))
            {
                PrefsStore.putBoolean2("SHOW_NOTIFICATION", false);
                PrefsStore.putBoolean2("show_call_notification", true);
            }
            else if (StringsKt.equals(changeStatus,
                    AppContext.getAccess().context.getResources().getStringArray(R.array.online_status_array)[2],
                    true))
            {
                PrefsStore.putBoolean2("SHOW_NOTIFICATION", false);
                PrefsStore.putBoolean2("show_call_notification", false);
            }
            else if (StringsKt.equals(changeStatus,
                    AppContext.getAccess().context.getResources().getStringArray(R.array.online_status_array)[3],
                    true))
            {
                PrefsStore.putBoolean2("SHOW_NOTIFICATION", true);
                PrefsStore.putBoolean2("show_call_notification", true);
            }
            else
            {
                PrefsStore.putBoolean2("SHOW_NOTIFICATION", true);
                PrefsStore.putBoolean2("show_call_notification", true);
            }
        }
    }

    public void applyPresenceStatus(String preferences2) {
        boolean startCountDown = false;
        boolean countDownEnable = false;
        boolean isVisibleUi = false;

        // Stored before matching, so a value matching none of the four entries is still saved as
        // the UI status while the published status stays unchanged.
        UserSession.putString("presence_status_ui", preferences2);


        if (!StringsKt.equals(preferences2,
                AppContext.getAccess().context.getResources()
                        .getStringArray(R.array.online_status_array)[0],
                true))
        {
            if (StringsKt.equals(preferences2,
                    AppContext.getAccess().context.getResources().getStringArray(R.array.online_status_array)[1],
                    true)) {
                ((ImageView)findViewById(ViewIds.ivOnlineOfflineStatus))
                        .setImageResource(R.drawable.ic_presence_busy);
                UserSession.setPresenceStatus(AppConstants.statusListForPublish[1]);
                ((TextView)findViewById(ViewIds.tvOnlineOfflineStatus))
                        .setText(this.getString(R.string.busy));
                // Each branch reads its own entry of statusNeedsDuration. The online branch leaves
                // startCountDown false, so choosing online stops any running countdown.
                startCountDown = AppConstants.statusNeedsDuration[1];
                countDownEnable = true;
            }
            else if (StringsKt.equals(preferences2,
                    AppContext.getAccess().context.getResources().getStringArray(R.array.online_status_array)[2],
                    true))
            {
                ((ImageView)findViewById(ViewIds.ivOnlineOfflineStatus))
                        .setImageResource(R.drawable.ic_presence_sleeping);
                UserSession.setPresenceStatus(AppConstants.statusListForPublish[2]);
                ((TextView)findViewById(ViewIds.tvOnlineOfflineStatus))
                        .setText(this.getString(R.string.away));
                startCountDown = AppConstants.statusNeedsDuration[2];
                // Only the away status sets isVisibleUi, which is passed to
                // StatusNotificationUpdater.
                isVisibleUi = true;
                countDownEnable = true;

            }
            else if (StringsKt.equals(preferences2,
                    AppContext.getAccess().context.getResources().getStringArray(R.array.online_status_array)[3],true))
            {
                ((ImageView)findViewById(ViewIds.ivOnlineOfflineStatus))
                        .setImageResource(R.drawable.ic_presence_voicemail);
                UserSession.setPresenceStatus(AppConstants.statusListForPublish[3]);
                ((TextView)findViewById(ViewIds.tvOnlineOfflineStatus))
                        .setText(this.getString(R.string.voicemail_only));
                startCountDown = AppConstants.statusNeedsDuration[3];
                countDownEnable = true;
            }
        } else {
            ((ImageView)findViewById(ViewIds.ivOnlineOfflineStatus))
                    .setImageResource(R.drawable.ic_presence_online);
            UserSession.setPresenceStatus(AppConstants.statusListForPublish[0]);
            ((TextView)findViewById(ViewIds.tvOnlineOfflineStatus))
                    .setText(this.getString(R.string.available));
        }

        ContactLogger.log("changestatus");
        if (startCountDown) {
            Log.i("status-test", Intrinsics.stringPlus("startCountDown ", Boolean.valueOf(this.isTimerRunning)));
            // Re-applying a status while a countdown is running keeps the existing timer instead
            // of adding a second one.
            if (!this.isTimerRunning) {
                this.isTimerRunning = true;
                Log.i("status-test", Intrinsics.stringPlus("startCountDown isTimerRunning ", Boolean.TRUE));
                this.statusTimer = new Timer();
                Timer timer = this.statusTimer;
                // java.util.Timer runs StatusCountdownTask on its own background thread, first
                // right away and then every 1000 ms.
                timer.scheduleAtFixedRate((TimerTask) (new StatusCountdownTask(this)),
                        0L,
                        (long) 1000);
            }
        } else {
            Timer timer = this.statusTimer;
            if (timer != null) {
                timer.cancel();
                this.statusTimer = null;
                this.isTimerRunning = false;
            }
        }

        // Hands the two flags to StatusNotificationUpdater through n1_2.runOnCachedPool instead of
        // running it inside this method.
        n1_2.runOnCachedPool(new StatusNotificationUpdater(isVisibleUi, countDownEnable));
        // Overwrites the label and icon set above with the entries at the matching index of the
        // shared arrays, so those arrays decide what finally shows.
        this.updateStatusDisplay();
    }

    public void updateStatusDisplay() {
        String status = UserSession.getPresenceStatus();
        String[] statusListForUI = AppConstants.statusListForPublish;
        // The lookup is exact and case-sensitive, unlike the ignore-case matching elsewhere. A
        // status not in the list gives -1 and leaves both views unchanged.
        int statusIndex = ArraysKt.indexOf(statusListForUI, status);

        // Relies on statusListForPublish, online_status_array and statusIcons sharing positions.
        // Example: a published status equal to entry 2 shows online_status_array[2] with
        // statusIcons[2].
        if (statusIndex >= 0) {
            ((TextView)findViewById(ViewIds.tvOnlineOfflineStatus))
                    .setText(AppContext.getAccess().context
                            .getResources().getStringArray(R.array.online_status_array)[statusIndex]);
            ((ImageView)findViewById(ViewIds.ivOnlineOfflineStatus))
                    .setImageResource(AppConstants.statusIcons[statusIndex]);
        }

    }

    /**
     * Hides the status button behind a spinner while a voicemail request is pending.
     */
    public void showStatusProgress() {
        ((ImageView)findViewById(ViewIds.statusButton))
                .setVisibility(View.GONE);
        ((ProgressBar)findViewById(ViewIds.statusProgress))
                .setVisibility(View.VISIBLE);
    }

    /**
     * Reverses showStatusProgress, bringing the status button back and hiding the spinner.
     */
    public void showStatusButton() {
        ((ImageView)findViewById(ViewIds.statusButton))
                .setVisibility(View.VISIBLE);
        ((ProgressBar)findViewById(ViewIds.statusProgress))
                .setVisibility(View.GONE);
    }

}
