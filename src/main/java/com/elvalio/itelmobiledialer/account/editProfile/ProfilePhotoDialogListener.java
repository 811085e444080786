/*
 * Handles list selections from photo dialogs and the closing of a language dialog; the
 * constructor's index fixes the branch, and the list position in 'which' picks the action inside
 * it. On the profile screen, position 0 opens the camera and 1 the gallery picker, asking first
 * for any missing runtime permissions. On group details, positions 0, 1 and 2 pick from the
 * camera, pick from the gallery or open the current group image. Any unknown index is treated as
 * closing the language dialog.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity;
import com.elvalio.itelmobiledialer.dialogues.LanguageDialogActivity;
import com.elvalio.itelmobiledialer.image.ImagePickerType;
import com.elvalio.itelmobiledialer.ims.ImageDialog;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import androidx.core.app.ActivityCompat;
import app.media.images.ImageFiles;
import permission.PermissionUtils;
import picker.ImagePicker;

import java.io.File;

import timber.log.Timber;

public final class ProfilePhotoDialogListener implements DialogInterface.OnClickListener {

    public static final int TAKE_PROFILE_PHOTO_FRO_PROFILE_ACTIVITY = 0;
    public static final int TAKE_PHOTO_FROM_GALLERY_FOR_PROFILE_ACTIVITY = 1;
    public static final int CLOSE_LANGUAGE_DIALOG = 2;

    public final int actionIndex;
    public final Object target;

    public ProfilePhotoDialogListener(BaseActivity baseActivity, int actionIndex) {
        this.actionIndex = actionIndex;
        this.target = baseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (actionIndex) {
            case TAKE_PROFILE_PHOTO_FRO_PROFILE_ACTIVITY:
                ProfileInfoUpdateActivityRussianChat activity = (ProfileInfoUpdateActivityRussianChat) target;
                switch (which) {
                    case 0:
                        // Runtime permissions exist from API 23 (M); below that they are granted
                        // at install, so the camera starts directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            String[] permissions = PermissionUtils.getMissingCameraPermissions(activity);
                            if (permissions.length > 0) {
                                Timber.i("Required permissions not granted. Requesting permissions.");
                                // On this path the camera is not started; request code 4
                                // identifies this request in the activity's permission result.
                                ActivityCompat.requestPermissions(activity, permissions, 4);
                            } else {
                                activity.startCamera();
                            }
                        } else {
                            activity.startCamera();
                        }

                        break;

                    case 1:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            String[] permissions = PermissionUtils.getMissingGalleryPermissions(activity);
                            if (permissions.length > 0) {
                                Timber.i("Required permissions not granted. Requesting permissions.");
                                // Gallery uses request code 1, distinct from the camera's 4, so
                                // the two results can be told apart.
                                ActivityCompat.requestPermissions(activity, permissions, 1);
                            } else {
                                activity.startGalleryPicker();
                            }
                        } else {
                            activity.startGalleryPicker();
                        }
                        break;

                    // Any other position does nothing.
                    default:
                        break;
                }
                break;
            case TAKE_PHOTO_FROM_GALLERY_FOR_PROFILE_ACTIVITY:
                GroupDetailsKTActivity activityGroupDetail = (GroupDetailsKTActivity) target;
                // Dismissed before acting, so the picker or image viewer opens after the dialog is
                // closed.
                dialog.dismiss();
                if (which == 0) {
                    ImagePicker imagePicker = activityGroupDetail.imagePickerWithCrop;
                    imagePicker.pick(ImagePickerType.FROM_CAMERA, activityGroupDetail);
                } else if (which == 1) {
                    ImagePicker imagePicker = activityGroupDetail.imagePickerWithCrop;
                    imagePicker.pick(ImagePickerType.FROM_GALLERY, activityGroupDetail);
                } else if (which == 2 && activityGroupDetail.groupImageName != null) {
                    try {
                        // The absolute path is passed so the viewer gets the full file location;
                        // any exception while building the intent or starting the activity is only
                        // logged.
                        File file = new File(ImageFiles.getGroupImagesDir(), activityGroupDetail.groupImageName);
                        Intent intent = new Intent(activityGroupDetail, ImageDialog.class);
                        intent.putExtra("FILE_PATH", file.getAbsolutePath());
                        activityGroupDetail.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case CLOSE_LANGUAGE_DIALOG:
            default:
                LanguageDialogActivity languageDialogActivity = (LanguageDialogActivity) target;
                dialog.dismiss();
                languageDialogActivity.finish();
                break;
        }
    }
}
