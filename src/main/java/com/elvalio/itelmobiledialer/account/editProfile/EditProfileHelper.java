/*
 * Edits the signed-in user's profile: it loads the stored profile and status from UserSession,
 * lets the user take or pick a profile or ID-card picture, crops it to a square, and saves the
 * changes. Picking an image runs showImageChooser, then openCamera or openGallery, then
 * onActivityResult and performCrop; the crop result comes back through onActivityResult and is
 * applied on the main thread. Saving runs as a chain: saveProfile, then uploadNid, then
 * uploadProfilePicture, each step starting the next from its success path. The shared
 * progressDialog is dismissed along that chain, so the host must create and show it before
 * saveProfile.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cybtel.app.R;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.elvalio.itelmobiledialer.Config.GuiType;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.util.CameraUtils;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.ToastUtil;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.account.ProfileApi;
import network.ResponseCallback;
import app.settings.ScreenGuiConfig;
import app.dialog.DialogFactory;
import logging.ContactLogger;
import sdk.core.SdkHelper;
import app.account2.UserSession;
import app.contactdb.MainHandler;
import timber.log.Timber;
import app.media.images.DownloadCallback;
import app.media.images.ImageFiles;

public class EditProfileHelper {

    public Activity activity;
    /**
     * Each stays null until an image of that kind is chosen; a null URI makes the matching upload
     * step skip straight to the next one.
     */
    public Uri profilePictureUri = null, nidImageUri = null;
    /**
     * Set by openCamera and needed again when the request-code-50 result arrives; if it is null
     * there, the capture is treated as "no image selected".
     */
    public Uri cameraImageUri;

    /**
     * Null when the host activity does not implement EditProfileCallback; every notifyChanged call
     * checks for that.
     */
    public EditProfileCallback callback;

    public TextView nameTextView, emailTextView, statusTextView, nationalityTextView;
    public ImageView profileImageView, nidImageView;
    public String email, fullName, userCode, phoneNumber, address,
            nationalityId, nidImagePath;

    public String userStatus;
    public String statusText;
    public String status;
    /**
     * Set by showImageChooser before any picker starts, so results arriving later know whether to
     * fill the profile picture or the ID image.
     */
    public ImageUploadType uploadType;
    /**
     * Never created here. It is dereferenced on every save path, so it must be non-null before
     * saveProfile runs.
     */
    public ProgressDialog progressDialog;

    public EditProfileHelper(Activity activity) {

        this.activity = activity;
        // Any other activity leaves callback null, so profile-change notifications are simply not
        // sent.
        if (activity instanceof EditProfileCallback) {
            callback = (EditProfileCallback) activity;
        }

        email = UserSession.getEmail();
        fullName = UserSession.getFullName();
        String number = UserSession.getPhoneNumber();
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        try {
            // Adds a leading "+" when missing and parses with an empty region, so the digits must
            // already hold a country code. Any parse failure, or a null number, is caught, and the
            // unformatted value is kept.
            number = phoneNumberUtil.format(phoneNumberUtil.parse(number.startsWith("+") ? number : "+" + number, ""),
                    PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        } catch (Exception e) {
            System.err.println("Exception was thrown: " + e);
        }
        phoneNumber = number;
        userCode = UserSession.getUserCode();
        userStatus = UserSession.getUserStatus();
        address = UserSession.getAddress();
        nationalityId = UserSession.getNationalityId();
        nidImagePath = UserSession.getStringValue("nationalityidimage", null);

        status = UserSession.getStatus();
        // Only the three named states are matched, ignoring case: "BUSY" maps to the busy text,
        // while any other value, such as "Available", falls through to the online text. The stored
        // status must not be null.
        if (status.equalsIgnoreCase("Offline")) {
            statusText = activity.getString(R.string.offline);

        } else if (status.equalsIgnoreCase("Away")) {
            statusText = activity.getString(R.string.away);

        } else if (status.equalsIgnoreCase("Busy")) {
            statusText = activity.getString(R.string.busy);

        } else {
            statusText = activity.getString(R.string.online);
        }

    }

    public void showAlert(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(text);
        builder.setNeutralButton(android.R.string.ok, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("Request Code: " + requestCode + " Result Code: " + resultCode);

        // Result of openCamera. Request code 52 pairs with openGallery in the same way.
        if (requestCode == 50) {
            if (resultCode == Activity.RESULT_OK) {
                if (cameraImageUri != null) {

                    try {
                        // The camera intent carries no output URI, so the picture comes back as
                        // the bitmap in the "data" extra. It is written as a JPEG at quality 90
                        // into cameraImageUri so that the cropper can read it.
                        final Bitmap bitmap = (Bitmap) data.getExtras().get("data");

                        try (OutputStream outputStream = activity.getContentResolver().openOutputStream(cameraImageUri)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                        }

                        // If the cropper cannot start, the uncropped capture is used directly for
                        // whichever target uploadType names.
                        if (performCrop(cameraImageUri)) {
                            Timber.d("Crop supported");

                        } else {
                            if (uploadType == ImageUploadType.PROFILE_PICTURE) {
                                profilePictureUri = cameraImageUri;

                            } else if (uploadType == ImageUploadType.NID_IMAGE) {
                                nidImageUri = cameraImageUri;
                            }

                        }

                        try {
                            // Runs after the cropper has been started. A failed delete is only
                            // logged and does not affect the result.
                            activity.getContentResolver().delete(cameraImageUri, null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showError(activity.getString(R.string.error_no_image_selected));
                    }

                } else {
                    ToastUtil.showError(activity.getString(R.string.error_no_image_selected));
                }

            }

        } else if (requestCode == 52) {
            if (resultCode == Activity.RESULT_OK) {

                // A missing intent or URI drops the result silently, with no error toast.
                if (data != null && data.getData() != null) {
                    Uri selectedImageUri = data.getData();
                    if (selectedImageUri != null) {

                        if (performCrop(selectedImageUri)) {
                            Timber.d("Crop supported");

                        } else {

                            if (uploadType == ImageUploadType.PROFILE_PICTURE) {

                                profilePictureUri = selectedImageUri;

                            } else if (uploadType == ImageUploadType.NID_IMAGE) {
                                nidImageUri = selectedImageUri;

                            }
                        }
                    } else {
                        ToastUtil.showError(activity.getString(R.string.error_no_image_selected));
                    }
                }
            }

        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            try {
                // The crop result is read before resultCode is checked. Any exception here,
                // including one from a null intent, is only printed.
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    Uri resultUri = result.getUri();
                    if (resultUri != null) {
                        // Posted to the main looper because applyCroppedImage updates ImageViews.
                        new Handler(Looper.getMainLooper()).post(
                                () -> applyCroppedImage(resultUri));
                    } else {
                        showAlert(activity.getString(R.string.error_image_cropping_failed));
                        Timber.d("Cropped uri  null ");
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Timber.d("Cropping was canceled ");
                    Toast.makeText(activity, R.string.error_no_image_selected, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void applyCroppedImage(Uri resultUri) {
        // Any uploadType other than PROFILE_PICTURE, including null, sends the image to the
        // ID-image view and URI.
        if (uploadType == ImageUploadType.PROFILE_PICTURE) {
            ImageUtil.loadUriImage(activity, resultUri, profileImageView, R.drawable.person);
            profilePictureUri = resultUri;
        } else {
            ImageUtil.loadUriImage(activity, resultUri, nidImageView, R.drawable.ic_nid);
            nidImageUri = resultUri;
        }
        Timber.e("cropped uri " + profilePictureUri);
    }

    public final void openCamera() {

        cameraImageUri = CameraUtils.createMediaFileUri(CameraUtils.MediaFileType.IMAGE, activity);
        // Installing a policy built from an empty builder replaces any VM-level StrictMode checks
        // set earlier for the whole process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Without a camera app that can handle the intent, only an error toast is shown and
        // cameraImageUri stays set but unused.
        if (cameraIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(cameraIntent, 50);
        } else {
            ToastUtil.showError("No default camera found");
        }
    }

    public final void openGallery() {
        Intent pickPhotoIntent = new Intent();
        pickPhotoIntent.setType("image/*"); //allows any image file type
        pickPhotoIntent.setAction(Intent.ACTION_GET_CONTENT); //We actually want to pick something and get it back
        Intent galleryIntent = Intent.createChooser(pickPhotoIntent, "Select Picture"); //create a chooser intent
        activity.startActivityForResult(galleryIntent, 52);
    }

    /**
     * Returns true once the crop screen has been launched; the cropped image arrives later as
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE. If creating the output file fails, cropImageUri stays null
     * and the crop is still started. The crop is fixed at 1:1, capped at 1024 by 1024, and saved
     * as a JPEG at quality 100.
     */
    public final boolean performCrop(Uri uri) {
        try {
            Uri cropImageUri = null;
            try {
                cropImageUri = Uri.fromFile(PhoneNumberFormatter.createImageFile(activity));
            } catch (IOException e) {
                Timber.e("Exception creating Image File in performCrop - " + e);
                e.printStackTrace();
            }
            CropImage.activity(uri)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setOutputUri(cropImageUri)
                    .setOutputCompressQuality(100)
                    .setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setMaxCropResultSize(1024, 1024)
                    .setAspectRatio(1, 1)
                    .setFixAspectRatio(true)
                    .start(activity);
            return true;
        } catch (Exception anfe) {
            anfe.printStackTrace();
            showAlert(activity.getString(R.string.error_image_cropping_not_supported));
        }
        return false;
    }

    /**
     * Uses the same mapping as the constructor. statusTextView must already be bound, or the last
     * line throws.
     */
    public final void updateStatus(String status) {
        this.status = status;
        if (status.equalsIgnoreCase("Offline")) {
            statusText = activity.getString(R.string.offline);

        } else if (status.equalsIgnoreCase("Away")) {
            statusText = activity.getString(R.string.away);

        } else if (status.equalsIgnoreCase("Busy")) {
            statusText = activity.getString(R.string.busy);

        } else {
            statusText = activity.getString(R.string.online);
        }

        statusTextView.setText(statusText);
    }

    public void showImageChooser(ImageUploadType type) {
        // Stored before the dialog opens, because the choice and the activity result both come
        // back asynchronously.
        this.uploadType = type;

        androidx.appcompat.app.AlertDialog.Builder builder = DialogFactory.createDialog(activity);
        builder.setTitle(activity.getString(R.string.chooseMethod));

        List<String> methods = new ArrayList<>();
        methods.add(activity.getString(R.string.takeNewPhoto));
        methods.add(activity.getString(R.string.selectFromGallery));

        ArrayAdapter<String> methodsAdapter  = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, methods);
        // The STV GUI type swaps in its own row layout; the items themselves stay the same.
        if(ScreenGuiConfig.guiType == GuiType.STV){
            methodsAdapter = new ArrayAdapter<>(activity, R.layout.list_item_text_view, methods);
        }

        // A click on a row is passed to PermissionDialogClickListener together with this helper.
        builder.setAdapter(methodsAdapter, new PermissionDialogClickListener(this));
        builder.setNegativeButton(R.string.cancel, DismissClickListener.INSTANCE);
        builder.create().show();
    }

    public void changeStatus(String status) {

        // An empty status is always saved and logged, even when it matches the stored one; any
        // other value is saved only if it differs.
        if (!UserSession.getUserStatus().equals(status) || status.equals("")) {

            UserSession.setUserStatus(status);

            ContactLogger.log("changestatus");
        }
    }

    public void saveProfile(String fullName) {
        // Only an empty name is rejected. A name of only spaces passes this check.
        if (fullName.length() == 0) {
            showAlert(activity.getString(R.string.pleaseEnterName));

        } else {
            // The network update is skipped only when the name, email and nationality ID all equal
            // the stored values. For example, changing just the email still sends all three
            // fields.
            if (!(UserSession.getFullName().equals(fullName)
                    && UserSession.getEmail().equals(email)
                    && UserSession.getNationalityId().equals(nationalityId))) {

                // The two null arguments are left unset in this update. On failure, the chain
                // stops here and no images are uploaded.
                ProfileApi.updateProfile(fullName, email, null, null, nationalityId, new ResponseCallback() {
                    @Override
                    public void onFailed(String error) {
                        Timber.i( "Error : " + error );
                        progressDialog.dismiss();
                        Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                        Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(String data) {
                        // The session is updated only after the server accepts the change, and
                        // then the chain moves on to the ID image.
                        UserSession.saveString("fullname", fullName);
                        UserSession.saveString("emailaddress", email);
                        UserSession.saveString("nationalityid", nationalityId);
                        uploadNid();
                    }
                });
            } else {
                uploadNid();
            }
        }
    }

    public final void uploadNid() {
        if (nidImageUri != null) {
            // Uploads the local path of the chosen URI under the "uploadNidImage" type.
            ProfileApi.uploadImageWithType(nidImageUri.getPath() , "uploadNidImage", new DownloadCallback() {
                @Override
                public void onSuccess() {
                    progressDialog.dismiss();
                    // On success the dialog is dismissed, the stored ID-image path is updated, and
                    // the chain continues to the profile picture.
                    UserSession.saveString("nationalityidimage", nidImageUri.getPath());
                    uploadProfilePicture();
                }

                @Override
                public void onFailure(Exception e) {
                    Handler mainHandler = MainHandler.getInstance().mainHandler;
                    // A failed ID upload ends the chain, so the profile picture is not uploaded
                    // and no change is reported; the dismissal is posted to the main handler.
                    mainHandler.post(() -> progressDialog.dismiss());
                    Timber.e(e, "error");
                }
            });
        } else uploadProfilePicture();
    }

    public final void uploadProfilePicture() {
        if (profilePictureUri != null) {
            // Like uploadNid, this sends the URI's path, so the image must be a local file path
            // rather than a content reference.
            ProfileApi.uploadImage(profilePictureUri.getPath(), new DownloadCallback() {
                @Override
                public void onSuccess() {
                    progressDialog.dismiss();
                    androidx.camera.core.impl.utils.k_2.e(profilePictureUri, ImageFiles.getProfileImageFile(null));
                    if (callback != null) {
                        Handler mHandler = SdkHelper.getHandler();
                        // The change is reported to the host 300 ms later through the SDK handler,
                        // not the main handler.
                        mHandler.postDelayed(() -> callback.notifyChanged(), 300);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    Handler mainHandler = MainHandler.getInstance().mainHandler;
                    mainHandler.post(() -> progressDialog.dismiss());
                    Timber.e(e, "error");
                }
            });
        } else {
            // With no picture to upload, the chain ends here, dismissing the dialog and still
            // notifying the host.
            progressDialog.dismiss();
            if (callback != null) {
                Handler mHandler = SdkHelper.getHandler();
                mHandler.postDelayed(() -> callback.notifyChanged(), 300);
            }
        }
    }

    /**
     * Chooses which URI and ImageView a captured or picked image goes to; showImageChooser sets
     * it.
     */
    public enum ImageUploadType {
        PROFILE_PICTURE,
        NID_IMAGE
    }
}
