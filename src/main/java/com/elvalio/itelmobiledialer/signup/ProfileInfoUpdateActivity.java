package com.elvalio.itelmobiledialer.signup;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.CallForwardOrSettingsClickListener;
import com.elvalio.itelmobiledialer.account.ProfileMenuClickListener;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.account.ExceptionCallback;
import app.account.ProfileApi;
import app.account2.UserSession;
import app.broadcast.BackgroundTask;
import app.contactdb.MainHandler;
import app.directory.search.DirectorySearchModule;
import app.media.images.DownloadCallback;
import app.media.images.ImageFiles;
import app.signup.NameLengthWatcher;
import app.signup.ProfileInfoClickListener;
import app.signup.ProfileInfoConfirmListener;
import app.signup.ProfileInfoDownloadListener;
import network.ResponseCallback;

import timber.log.Timber;

/**
 * Sign-up and login step that asks for the user's name and, optionally, a profile picture and an
 * ID picture. What the server already holds is loaded first; a saved profile goes on to the
 * permission flow.
 */
public class ProfileInfoUpdateActivity extends BaseActivity {
    // 50/52: profile picture from camera/gallery, 60/62: ID picture from camera/gallery
    public static final int REQUEST_CAMERA = 50;
    public static final int REQUEST_GALLERY = 52;
    public static final int REQUEST_NID_CAMERA = 60;
    public static final int REQUEST_NID_GALLERY = 62;
    public static final int REQUEST_CAMERA_PERMISSION = 4;

    public EditText nameEditText;
    public TextView remainingCharsView;
    public ImageView profileImage;
    public ImageView nidImageView;
    public View nidImageFrame;
    public Uri profileImageUri;
    public Uri nidImageUri;
    public ProgressDialog progressDialog;
    /** Set by the confirm button; an upload that ends later runs updateProfile again. */
    public boolean confirmClicked;
    public boolean uploadingImage;
    /** Whether the camera, once allowed, takes the ID picture. */
    public boolean cameraForNid;
    /** What the first loads still owe: 30 for the profile fields, 30 for the picture. */
    public int pendingProgress = 60;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_info_update);

        nameEditText = findViewById(R.id.etName);
        remainingCharsView = findViewById(R.id.tvCharacterLeft);
        profileImage = findViewById(R.id.ivProfilePicture);
        nidImageView = findViewById(R.id.ivNid);
        nidImageFrame = findViewById(R.id.nidPhotoHolder);

        remainingCharsView.setText(String.valueOf(30));
        nameEditText.addTextChangedListener(new NameLengthWatcher(this));
        findViewById(R.id.profilePhotoHolder).setOnClickListener(new ProfileInfoClickListener(this));
        nidImageFrame.setOnClickListener(new ProfileInfoClickListener(this));
        findViewById(R.id.bConfirm).setOnClickListener(new ProfileInfoConfirmListener(this));
        View designation = findViewById(R.id.designationAndOfficeLayout);
        if (designation != null) {
            // Its page is served by the directory search (pbxContact.jsp), which a build may leave off
            designation.setVisibility(DirectorySearchModule.getInstance().enabled ? View.VISIBLE : View.GONE);
            designation.setOnClickListener(new ProfileMenuClickListener(this, 7));
        }

        // An account that already exists (login, reinstall) gets its name and pictures back.
        showProgressDialog();
        ProfileApi.fetchProfileInfo(new ExceptionCallback() {
            @Override
            public void onError(Exception e) {
                hideProgressDialog();
                pendingProgress -= 30;
                if (e == null && TextUtils.isEmpty(nameEditText.getText())) {
                    String fullName = UserSession.getFullName();
                    if (ProfileApi.isNonEmpty(fullName)) {
                        nameEditText.setText(fullName);
                        nameEditText.setSelection(nameEditText.getText().length());
                    }
                }
                if (isProgressComplete()) {
                    ProfileApi.downloadNidFrontImage(ProfileInfoUpdateActivity.this, null, new ProfileInfoDownloadListener(ProfileInfoUpdateActivity.this));
                }
            }
        });
        showProgressDialog();
        ProfileApi.downloadImage(this, null, new ProfileImageLoadCallback(this, 0));
    }

    public final boolean isProgressComplete() {
        return pendingProgress <= 0;
    }

    public final void showProgressDialog() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public final void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void dismissProgressDialog() {
        hideProgressDialog();
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Camera or gallery for the picture behind the clicked view: the ID frame picks the ID
     * picture, anything else the profile picture.
     */
    public static void showImageOptions(final ProfileInfoUpdateActivity activity, View view) {
        final boolean nid = view == activity.nidImageFrame;
        String[] choices = {activity.getString(R.string.takeNewPhoto), activity.getString(R.string.selectFromGallery)};
        new AlertDialog.Builder(activity)
                .setTitle(R.string.chooseMethod)
                .setItems(choices, (dialog, which) -> {
                    if (which == 0) {
                        activity.cameraForNid = nid;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                        } else {
                            activity.startCamera();
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), nid ? REQUEST_NID_GALLERY : REQUEST_GALLERY);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public final void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, cameraForNid ? REQUEST_NID_CAMERA : REQUEST_CAMERA);
        } else {
            Toast.makeText(this, "No default camera found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            showPermissionDeniedDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        boolean nid = requestCode == REQUEST_NID_CAMERA || requestCode == REQUEST_NID_GALLERY;
        if (!nid && requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) {
            return;
        }
        File target = nid ? new File(ImageFiles.getProfileImagesPath(), "OwnNIDFrontpic.jpg") : ImageFiles.getProfileImageFile(null);
        if (!saveResult(requestCode, data, target)) {
            Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
            return;
        }
        if (nid) {
            nidImageUri = Uri.fromFile(target);
            nidImageView.setImageBitmap(ImageFiles.decodeSampledBitmap(target.getPath(), nidImageFrame.getWidth(), nidImageFrame.getHeight()));
            showProgressDialog();
            ProfileApi.uploadImageWithType(target.getPath(), "uploadNidImage", new NidUploadCallback(this));
        } else {
            profileImageUri = Uri.fromFile(target);
            profileImage.setImageBitmap(ImageFiles.decodeSampledBitmap(target.getPath(), profileImage.getWidth(), profileImage.getHeight()));
            uploadingImage = true;
            showProgressDialog();
            ProfileApi.uploadImage(target.getPath(), new DownloadCallback() {
                @Override
                public void onSuccess() {
                    uploadingImage = false;
                    hideProgressDialog();
                    if (confirmClicked) {
                        updateProfile();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    Timber.i("profile picture upload failed: %s", e == null ? null : e.getLocalizedMessage());
                    uploadingImage = false;
                    hideProgressDialog();
                    Toast.makeText(ProfileInfoUpdateActivity.this, R.string.cannot_upload_profile_pic, Toast.LENGTH_LONG).show();
                    if (confirmClicked) {
                        updateProfile();
                    }
                }
            });
        }
    }

    /**
     * Writes the picked picture to target: the camera's "data" thumbnail (no EXTRA_OUTPUT is set)
     * or the gallery content.
     */
    public final boolean saveResult(int requestCode, Intent data, File target) {
        try {
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            if (requestCode == REQUEST_CAMERA || requestCode == REQUEST_NID_CAMERA) {
                Bundle extras = data.getExtras();
                Bitmap bitmap = extras == null ? null : (Bitmap) extras.get("data");
                if (bitmap == null) {
                    return false;
                }
                try (OutputStream out = new FileOutputStream(target)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                return true;
            }
            if (data.getData() == null) {
                return false;
            }
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(target)) {
                if (in == null) {
                    return false;
                }
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
            return true;
        } catch (Exception e) {
            Timber.e(e, "could not save the picked picture");
            return false;
        }
    }

    /**
     * Sends the name. A picture upload still running finishes first and calls this again.
     */
    public void updateProfile() {
        final String name = nameEditText.getText().toString().trim();
        if (name.length() == 0) {
            confirmClicked = false;
            Toast.makeText(this, R.string.pleaseEnterName, Toast.LENGTH_SHORT).show();
            return;
        }
        if (name.length() > 30) {
            confirmClicked = false;
            Toast.makeText(this, R.string.name_too_long_text, Toast.LENGTH_SHORT).show();
            return;
        }
        showProgressDialog();
        if (uploadingImage) {
            return;
        }
        ProfileApi.updateProfile(name, null, null, null, null, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                UserSession.putString("fullname", name);
                UserSession.putBoolean("is_profile_updated", true);
                UserSession.savePreferences();
                AfterSignUpPermissionTakingActivity.restartPermissionFlow(ProfileInfoUpdateActivity.this);
                finish();
            }

            @Override
            public void onFailed(String reason) {
                Timber.i("profile update failed: %s", reason);
                dismissProgressDialog();
                confirmClicked = false;
                UserSession.putBoolean("is_profile_updated", false);
                Toast.makeText(ProfileInfoUpdateActivity.this, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Camera or storage refused for good: offers the app's settings page.
     */
    public final void showPermissionDeniedDialog() {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage("You did not grant required permissions. You can grant them from application settings.")
                .setNegativeButton("Cancel", null)
                .setPositiveButton("App settings", new CallForwardOrSettingsClickListener(this, 1))
                .setCancelable(false)
                .show();
    }

    @Override
    public void onDestroy() {
        hideProgressDialog();
        super.onDestroy();
    }

    /**
     * Result of the ID picture upload; a failure shows its toast through BackgroundTask's default
     * branch.
     */
    public static final class NidUploadCallback implements DownloadCallback {
        public final ProfileInfoUpdateActivity activity;

        public NidUploadCallback(ProfileInfoUpdateActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess() {
            activity.hideProgressDialog();
            UserSession.putString("nationalityidimage", activity.nidImageUri.getPath());
        }

        @Override
        public void onFailure(Exception exception) {
            activity.hideProgressDialog();
            MainHandler.getInstance().mainHandler.post(new BackgroundTask(this, -1));
        }
    }
}
