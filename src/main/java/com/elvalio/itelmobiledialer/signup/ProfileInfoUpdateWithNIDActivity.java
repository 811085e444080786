/*
 * Runs a signup screen that moves through three panels: an intro, a national-ID step (number plus
 * front and back photos), and a profile-photo step that submits the ID and completes signup.
 * onCreate shows the intro, wires the click listeners, shows the progress state before fetching
 * profile info, and locks the ID inputs when the stored signup status is 1. Picked images arrive
 * in onImagePicked, tagged by request code. Each one is previewed and uploaded, and a successful
 * upload sets the flag that goToNext checks before it advances. nidStepActive records whether the
 * ID panel is showing and is flipped by goToPreviousLayout, makeNidLayoutVisible and goToNext.
 */
package com.elvalio.itelmobiledialer.signup;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cybtel.app.R;
import com.google.android.material.textfield.TextInputEditText;
import app.account2.UserSession;
import app.account2.PrefsStore;
import com.elvalio.itelmobiledialer.account.AccountActionClickListener2;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import app.account.ProfileApi;
import app.media.images.DownloadCallback;
import app.contact.ActionClickListener;
import network.ResponseCallback;
import app.contacts.list.TabClickHandler;
import app.signup.NidImagePickClickListener;
import app.signup.ProfileUpdateOrSocketCallback;
import app.autostart.AutoStartHelper;
import picker.ImagePicker;
import picker.ImagePickerCallback;

import timber.log.Timber;

import static app.viewids.ViewIds.*;

public final class ProfileInfoUpdateWithNIDActivity extends BaseActivity implements ImagePickerCallback {
    /**
     * Created in onCreate with this activity as its callback; results reach it through
     * onActivityResult and come back through onImagePicked.
     */
    public ImagePicker imagePickerWithCrop;
    public SharedPreferences preferences;
    /**
     * These request codes are compared with nameTag in onImagePicked to choose the preview view,
     * the placeholder and the upload call.
     */
    public final int REQUEST_PROFILE_PICTURE = 1001;
    public final int REQUEST_NID_FRONT = 1002;
    public final int REQUEST_NID_BACK = 1003;
    /**
     * The upload flags turn true only in upload success callbacks and are never reset here, so a
     * later failed re-upload leaves an earlier success in place.
     */
    public boolean nidStepActive, profileUploaded, nidFrontUploaded, nidBackUploaded;

    /**
     * Reads the stored ID number from UserSession and returns true for any non-empty value.
     */
    public static final boolean hasSavedNid(ProfileInfoUpdateWithNIDActivity activity) {
        String nid = UserSession.getNid();
        return nid.length() > 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_info_update_with_nid_kt);

        imagePickerWithCrop = new ImagePicker(this, this);

        // The flag defaults to true when absent; ActivityNotFoundException is caught so a device
        // without the target settings screen does not abort onCreate.
        if (PrefsStore.getBoolean("key_is_first_run_protected", true)) {
            Timber.e("device name: " + Build.MODEL + " " + "brand" + Build.BRAND.toUpperCase());
            boolean need = AutoStartHelper.needsAutoStart(this);

            if (need) {
                try {
                    AutoStartHelper.showAutoStartPrompt(this);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        PrefsStore.putInt("key_protected_is_destroyed", 200);

        // The first display shows only the intro panel with the step navigation hidden.
        findViewById(start_reg_layout).setVisibility(View.VISIBLE);
        findViewById(nid_layout).setVisibility(View.GONE);
        findViewById(profile_layout).setVisibility(View.GONE);
        findViewById(navi_options).setVisibility(View.GONE);

        findViewById(ivChangeProfilePicture).setOnClickListener(new AccountActionClickListener2(this, 4));
        findViewById(ivChangeNidFront).setOnClickListener(new NidImagePickClickListener(this));
        findViewById(ivChangeNidBack).setOnClickListener(new ActionClickListener(this, 2));

        // Hides the Next button until hideUploadProgress shows it again.
        showUploadProgress();

        ProfileApi.fetchProfileInfo(new ProfileUpdateOrSocketCallback(this));

        findViewById(tvNext).setOnClickListener(new TabClickHandler(this, 3));

        // A missing status defaults to 4; only status 1 disables editing of the ID number and
        // hides both ID photo pickers.
        preferences = getSharedPreferences("MobileDialer", MODE_PRIVATE);
        int signupStatus = preferences.getInt("client_signup_status", 4);
        if (signupStatus == 1) {
            findViewById(etNid).setEnabled(false);
            findViewById(ivChangeNidFront).setVisibility(View.GONE);
            findViewById(ivChangeNidBack).setVisibility(View.GONE);
        }

    }

    /**
     * Accepts lengths 10, 13 or 17 only, so "1234567890" passes and an 11-character string fails.
     * Whitespace counts toward the length, because trimming happens afterwards in goToNext.
     */
    public final boolean isValidNid(String nid) {
        return !TextUtils.isEmpty(nid) && (nid.length() == 10 || nid.length() == 17 || nid.length() == 13);
    }

    /**
     * The progress indicator and the Next button are shown alternately, so Next cannot be pressed
     * while an upload or fetch shows progress.
     */
    public final void showUploadProgress() {
        findViewById(progressBar).setVisibility(View.VISIBLE);
        findViewById(tvUpdating).setVisibility(View.VISIBLE);
        findViewById(tvNext).setVisibility(View.GONE);
    }

    public final void hideUploadProgress() {
        findViewById(progressBar).setVisibility(View.GONE);
        findViewById(tvUpdating).setVisibility(View.GONE);
        findViewById(tvNext).setVisibility(View.VISIBLE);
    }

    @Override
    public void onPickerStatus(int status) {
    }

    /**
     * A null uri is ignored, and a tag that matches none of the three request codes does nothing.
     */
    @Override
    public void onImagePicked(Uri uri, int nameTag) {
        if (uri != null) {
            if (nameTag == REQUEST_PROFILE_PICTURE) {
                ImageUtil.loadUriImage(this, uri, findViewById(ivProfilePicture),
                        R.drawable.person);

                // Each branch shows progress before uploading, and both outcomes of the callback
                // hide it again.
                showUploadProgress();
                DownloadCallback uploadCallback = new DownloadCallback() {
                    @Override
                    public void onSuccess() {
                        profileUploaded = true;
                        hideUploadProgress();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // On failure, loading an empty path brings back the placeholder, and
                        // profileUploaded keeps its previous value.
                        ImageUtil.loadFileImage(ProfileInfoUpdateWithNIDActivity.this, "", findViewById(ivProfilePicture),
                                R.drawable.person);

                        hideUploadProgress();
                    }
                };

                ProfileApi.uploadImage(uri.getPath(), uploadCallback);
            }

            if (nameTag == REQUEST_NID_FRONT) {
                ImageUtil.loadUriImage(this, uri, findViewById(ivNidFront),
                        R.drawable.nid_front);

                showUploadProgress();
                DownloadCallback uploadCallback = new DownloadCallback() {
                    @Override
                    public void onSuccess() {
                        nidFrontUploaded = true;
                        // The local path of the front image is saved to the session only after the
                        // server accepts the upload.
                        UserSession.putString("nationalityidimage", uri.getPath());
                        hideUploadProgress();
                    }

                    @Override
                    public void onFailure(Exception e) {

                        ImageUtil.loadFileImage(ProfileInfoUpdateWithNIDActivity.this, "", findViewById(ivNidFront),
                                R.drawable.nid_front);

                        hideUploadProgress();
                    }
                };

                // The type string separates the front and back ID uploads, which otherwise share
                // the same call.
                ProfileApi.uploadImageWithType(uri.getPath(), "uploadNidImage", uploadCallback);
            }

            if (nameTag == REQUEST_NID_BACK) {
                ImageUtil.loadUriImage(this, uri, findViewById(ivNidBack),
                        R.drawable.nid_back);

                showUploadProgress();
                DownloadCallback uploadCallback = new DownloadCallback() {
                    @Override
                    public void onSuccess() {
                        nidBackUploaded = true;
                        UserSession.putString("nationalityidbackimage", uri.getPath());
                        hideUploadProgress();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        ImageUtil.loadFileImage(ProfileInfoUpdateWithNIDActivity.this, "", findViewById(ivNidBack),
                                R.drawable.nid_back);

                        hideUploadProgress();
                    }
                };

                ProfileApi.uploadImageWithType(uri.getPath(), "uploadNIDBackImage", uploadCallback);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the picker finish cropping and then call onImagePicked.
        getImagePickerWithCrop().handleActivityResult(requestCode, resultCode, data);
    }

    public final ImagePicker getImagePickerWithCrop() {
        return imagePickerWithCrop;
    }

    /**
     * When the ID step is active this returns to the intro; in any other state it opens the ID
     * step with the counter at 1/2. Both branches hide the profile panel.
     */
    public final void goToPreviousLayout(View v) {
        if (nidStepActive) {
            findViewById(start_reg_layout).setVisibility(View.VISIBLE);
            findViewById(nid_layout).setVisibility(View.GONE);
            findViewById(profile_layout).setVisibility(View.GONE);
            findViewById(navi_options).setVisibility(View.GONE);

            nidStepActive = false;

            ((TextView) findViewById(heading)).setText(getString(R.string.start_reg));
        } else {
            findViewById(start_reg_layout).setVisibility(View.GONE);
            findViewById(nid_layout).setVisibility(View.VISIBLE);
            findViewById(profile_layout).setVisibility(View.GONE);
            findViewById(navi_options).setVisibility(View.VISIBLE);
            ((TextView) findViewById(counter)).setText("1/2");
            nidStepActive = true;

            ((TextView) findViewById(heading)).setText(getString(R.string.nid_information));
        }
    }

    /**
     * Serves both steps: in the ID step it validates and advances to the photo step, and otherwise
     * it requires a profile upload and submits.
     */
    public final void goToNext(View v) {
        String nidStr = String.valueOf(((TextInputEditText) findViewById(etNid)).getText());
        UserSession.getUserName();

        if (nidStepActive) {
            // The length check runs on the untrimmed text.
            if (!isValidNid(nidStr)) {
                Toast.makeText(this, getString(R.string.nid_too_long_text), Toast.LENGTH_SHORT).show();
            } else {
                // trim whitespace from both ends
                boolean isBlank = true;
                // A manual trim: i skips leading characters <= ' ', and length then moves back
                // over trailing ones. For "  ab " this ends with i=2 and length=3, giving "ab".
                int i = 0, length = nidStr.length() - 1;

                while (i <= length) {
                    boolean match = nidStr.charAt(isBlank ? i : length) <= ' ';

                    if (isBlank) {
                        if (match) {
                            i++;
                        } else {
                            isBlank = false;
                        }
                    } else if (match) {
                        length--;
                    } else {
                        break;
                    }
                }

                // Catches text of a valid length that is all whitespace, for example ten spaces.
                if (nidStr.subSequence(i, length + 1).toString().length() == 0) {
                    Toast.makeText(this, getString(R.string.enter_nid_text), Toast.LENGTH_SHORT).show();//enter valid nid
                } else if (!nidFrontUploaded) {
                    Toast.makeText(this, getString(R.string.enter_nid), Toast.LENGTH_SHORT).show();//upload ID photo
                } else if (!nidBackUploaded) {
                    Toast.makeText(this, getString(R.string.enter_nid_back), Toast.LENGTH_SHORT).show();//upload ID photo
                } else {
                    ((TextView) findViewById(next)).setText(getString(R.string.submit_button));
                    findViewById(nid_layout).setVisibility(View.GONE);
                    findViewById(profile_layout).setVisibility(View.VISIBLE);
                    // Clearing the flag makes the next press take the submit branch.
                    nidStepActive = false;
                    ((TextView) findViewById(counter)).setText("2/2");
                    ((TextView) findViewById(heading)).setText("Photo");
                }
            }
        } else {
            // nidStr here is the raw field text read at the top of the method, not the trimmed
            // value.
            if (!profileUploaded) {
                Toast.makeText(this, getString(R.string.enter_profile), Toast.LENGTH_SHORT).show();//upload profile photo
            } else {
                showUploadProgress();
                // Only the ID number is sent; the other profile arguments are empty or null.
                ProfileApi.updateProfile("", null, null, null, nidStr, new ResponseCallback() {
                    @Override
                    public void onSuccess(String output) {
                        hideUploadProgress();
                        UserSession.putString("nationalityid", nidStr);
                        UserSession.putBoolean("is_profile_updated", true);
                        // After success, signup is marked complete, the permission flow starts,
                        // and this screen closes.
                        UserSession.completeSignUp();
                        AfterSignUpPermissionTakingActivity.restartPermissionFlow(ProfileInfoUpdateWithNIDActivity.this);
                        ProfileInfoUpdateWithNIDActivity.this.finish();
                    }

                    @Override
                    public void onFailed(String error) {
                        hideUploadProgress();
                        // On failure the user stays on the photo step and can press Submit again.
                        UserSession.putBoolean("is_profile_updated", false);
                    }
                });
            }
        }
    }

    /**
     * Completes signup without checking the ID number or any upload.
     */
    public final void skip(View v) {
        UserSession.completeSignUp();
        AfterSignUpPermissionTakingActivity.restartPermissionFlow(this);
        finish();
    }

    /**
     * Opens the ID step from the intro but leaves the counter text unchanged, unlike
     * goToPreviousLayout.
     */
    public final void makeNidLayoutVisible(View v) {
        ((RelativeLayout) findViewById(start_reg_layout)).setVisibility(View.GONE);
        findViewById(nid_layout).setVisibility(View.VISIBLE);
        findViewById(profile_layout).setVisibility(View.GONE);
        findViewById(navi_options).setVisibility(View.VISIBLE);

        nidStepActive = true;

        ((TextView) findViewById(heading)).setText(getString(R.string.nid_information));
    }
}
