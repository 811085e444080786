/*
 * Collects a user's identity details (title, name, date of birth, card number) and photos of the
 * card's front and back, then uploads the photos. onCreate fills the fields from intent extras
 * written by NIDImageTakerActivity, may lock the form as read-only, and starts a profile fetch
 * behind a progress dialog. captureNIDFront and captureNIDBack set the static captureSide, which
 * launchCamera turns into request codes, and onActivityResult stores each photo's URI according to
 * the code it gets back. submit validates the form and uploads the front photo, and
 * FrontImageUploadCallback starts the back photo upload on success. completeVerification saves the
 * card number and a verified flag to UserSession, then finishes or moves on.
 */
package com.elvalio.itelmobiledialer.bdWeldeTra;

import app.dispatch.ProfileInfoFetchCallback;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.ActionClickListener;
import com.elvalio.itelmobiledialer.account.MiscClickListener;
import com.elvalio.itelmobiledialer.account.MultiActionClickListener2;
import com.elvalio.itelmobiledialer.account.ProfileActionClickListener2;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.permissions.ShowingPermissionDetailsActivity;
import com.elvalio.itelmobiledialer.util.CameraUtils;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import app.account.AppStateTracker;
import app.account.ProfileApi;
import app.account2.UserSession;
import app.contactdb.MainHandler;
import app.databinding.LoginFormBinding;
import logging.DebugLogger;
import app.media.images.DownloadCallback;
import app.weldetra.ui.NidBackDownloadCallback;
import app.weldetra.ui.NidFrontDownloadCallback;
import app.weldetra.ui.NidUploadCallback;
import app.weldetra.ui.PostedTask;
import androidx.core.content.ContextCompat;
import app.support.ActionRunnable;

import androidx.core.app.ActivityCompat;

import java.io.OutputStream;

import timber.log.Timber;

public class ProfileInfoUpdateWithNidActivity extends AppCompatActivity {
    // Static marker that the class's listeners read before acting on it
    public static int captureSide = 1;
    /**
     * Three-letter month labels in calendar order, with index 0 as Jan.
     */
    public static String[] monthNames = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * Title options; in submit, the title field's text is placed before the name.
     */
    public static String[] titles = {"Mr", "Miss", "Mrs", "Others"};
    public LoginFormBinding binding;
    public DebugLogger debugLogger = new DebugLogger("profileActivity");
    /**
     * Set only after a back-side capture result is stored; submit will not upload until both this
     * and frontImageUri are non-null.
     */
    public Uri backImageUri = null;

    public Uri frontImageUri = null;
    /**
     * Comes from the from_document extra. When true, completeVerification only finishes this
     * screen instead of opening the next one, and onCreate may lock the form.
     */
    public boolean fromDocument = false;
    public boolean fromSignup = false;
    /**
     * Target for the latest capture, created fresh by each launchCamera call that gets past the
     * permission check.
     */
    public Uri imageUri = null;

    public String name, dateOfBirth, nidNumber;

    public ProgressDialog progressDialog;

    /**
     * Returns true only when the provider reports at least one row removed; any exception is
     * printed and counted as zero rows, so the result is false.
     */
    public final boolean deleteUri(Context context, Uri uri) {
        int i = 0;
        try {
            i = context.getContentResolver().delete(uri, (String) null, (String[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i > 0;
    }

    public final void launchCamera() {
        // 0 is PackageManager.PERMISSION_GRANTED. Only the camera grant is checked here; when it
        // is missing, the camera and both storage permissions are requested together.
        int cameraPermission = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
        int i = 100;
        if (cameraPermission != 0) {
            // The permission request code is the current capture side
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, captureSide);
            // onRequestPermissionsResult calls launchCamera again once the grants arrive, so this
            // call ends here.
            return;
        }
        imageUri = CameraUtils.createMediaFileUri(CameraUtils.MediaFileType.IMAGE, this);
        // Installs a VM policy with no checks enabled, replacing any earlier policy for the whole
        // process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // If no app handles the capture intent, a toast is shown and no activity starts.
        if (intent.resolveActivity(getPackageManager()) != null) {
            // The front side keeps code 100 and any other side uses 102; onActivityResult maps
            // these back to the front or back image.
            if (captureSide != 1) {
                i = 102;
            }
            startActivityForResult(intent, i);
            return;
        }
        ToastUtil.show("No default camera found");
    }

    /**
     * Saves the card number as typed in the form plus the verified flag. It then either just
     * finishes when fromDocument is set, or clears the task and opens
     * ShowingPermissionDetailsActivity.
     */
    public static void completeVerification(ProfileInfoUpdateWithNidActivity profileInfoUpdateWithNidActivity) {
        UserSession.putString("nationalityid", profileInfoUpdateWithNidActivity.binding.nidInput.getText().toString());
        UserSession.putBoolean("isNIDVerified", true);
        UserSession.save();
        if (profileInfoUpdateWithNidActivity.fromDocument) {
            profileInfoUpdateWithNidActivity.finish();
            return;
        }
        Intent intent = new Intent(profileInfoUpdateWithNidActivity, ShowingPermissionDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        profileInfoUpdateWithNidActivity.startActivity(intent);
        profileInfoUpdateWithNidActivity.finish();
    }

    public void captureNIDBack(View view) {
        // Must be set before launchCamera, which reads it for both request codes.
        captureSide = 2;
        launchCamera();
    }

    public void captureNIDFront(View view) {
        captureSide = 1;
        launchCamera();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Code 100 is the front capture; a result other than RESULT_OK, such as a cancel, changes
        // nothing.
        if (i == 100) {
            if (i2 == RESULT_OK) {
                Uri uri = imageUri;
                if (uri != null) {
                    try {
                        // The image comes from the data extra as a Bitmap and is written into
                        // imageUri as a JPEG at quality 90. The stream closes before the image is
                        // loaded into the view.
                        Bitmap bitmap = (Bitmap) intent.getExtras().get("data");
                        try (OutputStream out = getContentResolver().openOutputStream(imageUri)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        }
                        Uri uri2 = imageUri;
                        frontImageUri = uri2;
                        ImageUtil.loadUriImage(this, uri2, binding.nidFrontImage, R.drawable.nid_front);
                        // deleteUri catches its own errors, so a failed delete does not reach the
                        // catch below.
                        deleteUri(this, imageUri);
                    } catch (Exception e) {
                        // A missing extra, a null bitmap or a failed write all end here with the
                        // no-image toast.
                        Timber.w(e);
                        ToastUtil.show(getString(R.string.error_no_image_selected));
                    }
                } else {
                    ToastUtil.show(getString(R.string.error_no_image_selected));
                }
            }
        } else if (i == 102 && i2 == RESULT_OK) {
            // Same steps as the front branch, but the result goes into backImageUri and the back
            // image view.
            if (imageUri != null) {
                try {
                    Bitmap bitmap2 = (Bitmap) intent.getExtras().get("data");
                    try (OutputStream out = getContentResolver().openOutputStream(imageUri)) {
                        bitmap2.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                    Uri uri3 = imageUri;
                    backImageUri = uri3;
                    ImageUtil.loadUriImage(this, uri3, binding.nidBackImage, R.drawable.nid_back);
                    deleteUri(this, imageUri);
                } catch (Exception e2) {
                    Timber.w(e2);
                    ToastUtil.show(getString(R.string.error_no_image_selected));
                }
            } else {
                ToastUtil.show(getString(R.string.error_no_image_selected));
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_info_update_with_nid);
        // Only whether the extra is present matters, not its value.
        fromSignup = getIntent().hasExtra("FROM_SIGNUP_ACTIVITY");
        String stringExtra = getIntent().getStringExtra("nid");
        binding.nidInput.setText(stringExtra);
        String stringExtra2 = getIntent().getStringExtra("dob");
        // The date of birth is split on single spaces into day, month and year, so "05 Mar 1991"
        // gives 05, Mar and 1991. The value not_found leaves the fields empty.
        if (stringExtra2 != null && !stringExtra2.equals("not_found")) {
            binding.dayInput.setText(stringExtra2.split(" ")[0]);
            binding.monthInput.setText(stringExtra2.split(" ")[1]);
            binding.yearInput.setText(stringExtra2.split(" ")[2]);
        }
        fromDocument = getIntent().getBooleanExtra("from_document", false);
        AppStateTracker.refresh();
        String stringExtra3 = getIntent().getStringExtra("name");
        if (stringExtra3 != null && !stringExtra3.equals("not_found")) {
            binding.nameInput.setText(stringExtra3);
        }
        getIntent().getStringExtra("fileId");
        binding.titleInput.setOnClickListener(new ActionClickListener(this, 2));
        binding.dayInput.setOnClickListener(new MultiActionClickListener2(this, 2));
        binding.monthInput.setOnClickListener(new ProfileActionClickListener2(this, 1));
        binding.yearInput.setOnClickListener(new MiscClickListener(this, 1));
        // With from_document set and a nid status of 1, the capture and submit buttons are hidden
        // and every input is disabled, so the screen only displays data.
        if (fromDocument && UserSession.getNidStatus() == 1) {
            findViewById(R.id.captureNIDfront).setVisibility(View.INVISIBLE);
            findViewById(R.id.captureNIDback).setVisibility(View.INVISIBLE);
            findViewById(R.id.submit_button).setVisibility(View.INVISIBLE);
            binding.titleInput.setEnabled(false);
            binding.nameInput.setEnabled(false);
            binding.dayInput.setEnabled(false);
            binding.monthInput.setEnabled(false);
            binding.yearInput.setEnabled(false);
            binding.nidInput.setEnabled(false);
        }
        try {
            // The user cannot dismiss the dialog, and it is kept in a field so it stays reachable
            // after onCreate returns.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ProfileApi.fetchProfileInfo(new ProfileInfoFetchCallback(this));
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // The request code is whatever captureSide was when permission was requested, so this
        // branch matches only if the side has not changed since. It retries launchCamera only when
        // all three permissions came back granted.
        if (i == captureSide) {
            if (iArr.length > 0 && iArr[0] == PackageManager.PERMISSION_GRANTED && iArr[1] == PackageManager.PERMISSION_GRANTED && iArr[2] == PackageManager.PERMISSION_GRANTED) {
                launchCamera();
            } else {
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
            }
        } else if (i != 2) {
        } else {
            // Code 2 reaches this branch only when captureSide is not 2; if both permissions are
            // granted, it starts downloads of both stored card images.
            if (iArr.length > 0 && iArr[0] == PackageManager.PERMISSION_GRANTED && iArr[1] == PackageManager.PERMISSION_GRANTED) {
                ProfileApi.downloadNidFrontImage(this, (String) null, new NidFrontDownloadCallback(this));
                ProfileApi.downloadNidBackImage(this, (String) null, new NidBackDownloadCallback(this));
                return;
            }
            Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
        }
    }

    public void submit(View view) {
        String trimmedText = androidx.camera.core.e0_2.c(binding.nameInput);
        // The title text and the trimmed name are joined with one space, so "Mr" and "Name" give
        // "Mr Name".
        name = binding.titleInput.getText().toString().trim() + " " + trimmedText;
        // Day, month and year are joined with dashes, so 05, Mar and 1991 give 05-Mar-1991.
        dateOfBirth = ((Object) binding.dayInput.getText().toString().trim()) + "-" + ((Object) binding.monthInput.getText().toString().trim()) + "-" + ((Object) binding.yearInput.getText().toString().trim());
        nidNumber = androidx.camera.core.e0_2.c(binding.nidInput);
        // Checks run in order, and the first failure shows its toast and stops; the name check
        // looks at the name without the title.
        if (trimmedText.length() == 0) {
            Toast.makeText(this, "Please enter name", Toast.LENGTH_LONG).show();
        } else if (dateOfBirth.startsWith("-") || dateOfBirth.contains("--") || dateOfBirth.endsWith("-")) {
            // An empty day, month or year leaves its separator at an end or next to another.
            Toast.makeText(this, "Please enter birthday", Toast.LENGTH_LONG).show();
        } else if (!PhoneNumberFormatter.isValidNumber(nidNumber)) {
            Toast.makeText(this, "Please enter a valid nid number", Toast.LENGTH_LONG).show();
        } else if (frontImageUri == null) {
            Toast.makeText(this, "Please enter front NID picture", Toast.LENGTH_LONG).show();
        } else if (backImageUri == null) {
            Toast.makeText(this, "Please enter back NID picture", Toast.LENGTH_LONG).show();
        } else {
            // The submit button is hidden so it cannot be tapped again until an upload failure
            // brings it back.
            binding.submitButton.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.statusText.setVisibility(View.VISIBLE);
            binding.statusText.setText("Please wait. We are processing the images...");
            Timber.i(androidx.camera.camera2.internal.w0_2.b("*********nidFrontImageUri " + frontImageUri.toString(), new Object[0], "*********nidBackImageUri ")
                    .append(backImageUri.toString()).toString());
            // The back image is uploaded once the front image upload succeeds
            DownloadCallback uploadCallback = new FrontImageUploadCallback(this);
            Uri uri = frontImageUri;
            Timber.i("uploadNidToServer (front image) fileUri " + uri.toString());
            // The URI's path component is passed as the file to upload, with type uploadNidImage.
            ProfileApi.uploadImageWithType(uri.getPath(), "uploadNidImage", uploadCallback);
        }
    }

    /** The front ID picture's upload; once it is in, the back picture follows. */
    public static final class FrontImageUploadCallback implements DownloadCallback {
        /**
         * Holds the form activity, whose backImageUri and views the callbacks use.
         */
        public final ProfileInfoUpdateWithNidActivity activity;

        public FrontImageUploadCallback(ProfileInfoUpdateWithNidActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess() {
            Timber.i("uploadNidToServer success");
            // A PostedTask is queued on the main thread handler before the back upload begins.
            MainHandler.getInstance().mainHandler.post(new PostedTask(this, 0));
            // The back upload runs only if backImageUri is still set, and its outcome goes to
            // NidUploadCallback.
            if (activity.backImageUri != null) {
                ProfileApi.uploadImageWithType(activity.backImageUri.getPath(), "uploadNIDBackImage", new NidUploadCallback(activity));
            }
        }

        @Override
        public void onFailure(Exception exc) {
            // On failure, the form returns to its editable state with submit shown again so the
            // user can retry; the back image is not uploaded.
            Timber.i("uploadProfilePicToServer failed for " + exc.getLocalizedMessage());
            MainHandler.getInstance().mainHandler.post(new ActionRunnable(this, 3));
            activity.binding.submitButton.setVisibility(View.VISIBLE);
            activity.binding.progressBar.setVisibility(View.GONE);
            activity.binding.statusText.setVisibility(View.GONE);
        }
    }
}
