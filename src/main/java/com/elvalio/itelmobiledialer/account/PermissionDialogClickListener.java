/*
 * One dialog click handler for four screens, chosen by actionType, with target cast to match. With
 * 0 it starts a background job from ChatSettingsActivity behind a loading dialog. With 1 it opens
 * the system app-details settings for ProfileInfoUpdateActivityRussianChat, and with 2 it redraws
 * a broadcast member list. Any other value runs the GroupDetailsActivity image menu, where photo
 * and gallery first request missing permissions on Android M and later instead of acting.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import app.media.images.ImageFiles;
import permission.PermissionUtils;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.editProfile.ProfileInfoUpdateActivityRussianChat;
import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadcastChatDetailsActivity;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsActivity;
import com.elvalio.itelmobiledialer.ims.ImageDialog;
import com.elvalio.itelmobiledialer.util.CameraUtils;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import java.io.File;

import timber.log.Timber;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * actionType picks the branch in onClick and must match the class of target, or the cast there
     * throws ClassCastException.
     */
    public final int actionType;
    public final Object target;

    public PermissionDialogClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (actionType) {
            case 0:
                ChatSettingsActivity chatSettingsActivity = (ChatSettingsActivity) this.target;
                // Deletes every message off the main thread; ContactActionRunnable reports the count and
                // closes the loading dialog.
                loading.LoadingDialog.show(chatSettingsActivity, chatSettingsActivity.getString(R.string.please_wait));
                androidx.camera.camera2.internal.n1_2.runOnCachedPool(new FocusCaptureCallback(chatSettingsActivity, 0));
                // The choice dialog closes at once, while the loading dialog shown above stays up.
                dialog.dismiss();
                break;
            case 1:
                ProfileInfoUpdateActivityRussianChat profileActivity = (ProfileInfoUpdateActivityRussianChat) this.target;
                // The package URI opens the settings screen on this app's own details page, where
                // the user can change its permissions by hand.
                Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", profileActivity.getPackageName(), null));
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                profileActivity.startActivity(settingsIntent);
                dialog.dismiss();
                break;
            case 2:
                BroadcastChatDetailsActivity.MemberAdapter memberAdapter = (BroadcastChatDetailsActivity.MemberAdapter) this.target;
                // This only redraws the member list; the adapter's data is not changed here.
                memberAdapter.notifyDataSetChanged();
                dialog.dismiss();
                break;
            default:
                // Reached by actionType 3 and by any value other than 0, 1 and 2.
                GroupDetailsActivity groupDetailsActivity = (GroupDetailsActivity) this.target;
                // 0: take a photo, 1: pick from gallery, 2: view the current group image
                if (which != 0) {
                    if (which != 1) {
                        if (which == 2) {
                            try {
                                // A null groupImagePath makes the File constructor throw
                                // NullPointerException, and that, like a failure to start the
                                // viewer, is caught and only logged.
                                File imgFile = new File(ImageFiles.getGroupImagesDir(), groupDetailsActivity.groupInfo.groupImagePath);
                                Intent imageIntent = new Intent(groupDetailsActivity, ImageDialog.class);
                                imageIntent.putExtra("FILE_PATH", imgFile.getAbsolutePath());
                                groupDetailsActivity.startActivity(imageIntent);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                Timber.e("Exception in opening image file", new Object[0]);
                            }
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionUtils.getStoragePermissions(groupDetailsActivity).length > 0) {
                        // A non-empty array is treated as permissions still to grant, so the
                        // gallery is not opened on this tap; request code 1 tells this request
                        // apart in the activity's permission result.
                        Timber.i("Required permissions not granted. Requesting permissions.", new Object[0]);
                        ActivityCompat.requestPermissions(groupDetailsActivity, PermissionUtils.getStoragePermissions(groupDetailsActivity), 1);
                    } else {
                        Intent pickIntent = new Intent();
                        pickIntent.setType("image/*");
                        pickIntent.setAction("android.intent.action.GET_CONTENT");
                        groupDetailsActivity.startActivityForResult(Intent.createChooser(pickIntent, "Select Picture"), GroupDetailsActivity.REQUEST_PICK_PHOTO);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionUtils.getStartupPermissions(groupDetailsActivity).length > 0) {
                    Timber.i("Required permissions not granted. Requesting permissions.", new Object[0]);
                    // The camera path checks the startup permission set rather than the storage
                    // set, and it uses request code 4.
                    ActivityCompat.requestPermissions(groupDetailsActivity, PermissionUtils.getStartupPermissions(groupDetailsActivity), 4);
                } else {
                    // The URI is stored on the activity because, with EXTRA_OUTPUT set, the camera
                    // writes the photo to this URI instead of returning image data.
                    groupDetailsActivity.cameraImageUri = CameraUtils.createMediaFileUri(CameraUtils.MediaFileType.IMAGE, groupDetailsActivity);
                    StrictMode.VmPolicy.Builder policy = new StrictMode.VmPolicy.Builder();
                    // Installs a new VM policy with no checks, replacing any StrictMode VM policy
                    // in place, so that handing a file URI to the camera app does not trip the
                    // file-URI exposure check.
                    StrictMode.setVmPolicy(policy.build());
                    Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, groupDetailsActivity.cameraImageUri);
                    // resolveActivity returns null when no app handles image capture, and a toast
                    // is shown there instead of startActivityForResult throwing
                    // ActivityNotFoundException.
                    if (captureIntent.resolveActivity(groupDetailsActivity.getPackageManager()) != null) {
                        groupDetailsActivity.startActivityForResult(captureIntent, GroupDetailsActivity.REQUEST_TAKE_PHOTO);
                    } else {
                        ToastUtil.show(groupDetailsActivity.getString(R.string.noDefaultCameraFound));
                    }
                }
                break;
        }
    }
}
