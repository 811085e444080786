/*
 * Lets the user edit their profile: name and email are checked and sent to the server, and a
 * profile or NID picture can be taken with the camera or picked from the gallery, cropped square,
 * and previewed. The isProfileMode flag, set when the picture dialog opens, chooses both the
 * request codes (50/52 or 60/62) and which image slot and view a crop result fills. Picture data
 * therefore flows from the dialog to the camera or gallery, into onActivityResult, through
 * performCrop, and back as the crop result. On confirm, save validates the fields, uploads a
 * chosen profile picture first, then updates the name and email; a status of 0 stores them in the
 * session and closes the screen. The progress overlay and the confirm button's enabled state
 * always change together through showProgress and hideProgress.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import app.settings.ScreenGuiConfig;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cybtel.app.R;
import com.google.firebase.crashlytics.internal.common.i0_2;
import com.elvalio.itelmobiledialer.Config.GuiType;
import com.elvalio.itelmobiledialer.account.PermissionDialogClickListener;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.CameraUtils;
import com.elvalio.itelmobiledialer.util.IntentUtil;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.ToastUtil;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.account.AppStateTracker;
import app.account.ProfileApi;
import broadcast.LocalBroadcast;
import app.dialog.DialogFactory;
import app.media.images.DownloadCallback;
import app.media.images.ImageFiles;
import app.bootstrap.LocaleHelper;
import network.ResponseCallback;
import permission.PermissionUtils;
import app.account2.PrefsStore;
import app.account2.UserSession;
import app.settings.AppConfig;
import app.settings.DialerVariantConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * The image URIs and the mode flag are fields because they must persist between launching a
 * camera, gallery or crop screen and the onActivityResult call that later receives its result.
 */
public final class ProfileInfoUpdateActivityRussianChat extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds the last image picked, captured or cropped; each result branch overwrites it before
     * deciding which slot it goes to.
     */
    public Uri selectedImageUri;

    /**
     * Set by startCamera; the camera thumbnail is written into it in onActivityResult, and a null
     * value there makes a camera result count as no image.
     */
    public Uri cameraImageUri;
    /**
     * True routes picture results to the profile slot (codes 50/52), false to the NID slot
     * (60/62); the photo holder click sets it true and addNid sets it false before the source
     * dialog opens.
     */
    public boolean isProfileMode = true;
    public EditText nameEditText;
    public TextView characterLeftView;
    public View progressHolder;
    public View confirmButton;

    /**
     * A non-null profileImageUri makes save upload the picture before the text fields; nidImageUri
     * only feeds the NID preview in this class.
     */
    public Uri profileImageUri,nidImageUri;
    public int pictureRequestCode=60;
    public RoundedImageView profileImageView;
    public TextView tvDesignation,tvOfficeName;
    public View designationAndOfficeLayout;
    public ImageView nidImageView;
    public EditText etEmail , etNid;
    public EditText etUserName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applies the saved locale before the layout is inflated and the title string is read.
        LocaleHelper.applySavedLocale(getApplicationContext());
        AppStateTracker.refresh();
        setContentView(R.layout.profile_info_update_layout_russian_chat_appbar);

        String sTitle = getString(R.string.editProfile);

        ToolbarHelper.setupToolbar(this, sTitle, true);
        new Handler();



        this.setProgressHolder(findViewById(R.id.progressHolder));
        this.nameEditText = findViewById(R.id.etName);
        etUserName = findViewById(R.id.etUserName);
        etEmail = findViewById(R.id.etEmail);
        etNid = findViewById(R.id.etNid);



        this.setBConfirm(this.findViewById(R.id.bConfirm));
        this.setDesignationAndOfficeLayout(this.findViewById(R.id.designationAndOfficeLayout));
        tvDesignation = findViewById(R.id.tvDesignation);
        tvOfficeName = findViewById(R.id.tvOfficeName);

        // Same steps as onConfirmClicked: showProgress disables the button before save runs its
        // checks.
        if (this.confirmButton != null) {

            this.confirmButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    showProgress();
                    save(view);
                }

            });

        }

        profileImageView = findViewById(R.id.ivProfilePicture);
        nidImageView = findViewById(R.id.ivNid);

        findViewById(R.id.profilePhotoHolder).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Marks the next picture result as a profile photo before the source dialog opens.
                isProfileMode = true;
                showPictureSourceDialog();


            }

        });

        characterLeftView = findViewById(R.id.tvCharacterLeft);

        if (this.characterLeftView != null) {
            // The counter shows 30 before any text is typed; later values come from the watcher
            // attached below.
            this.characterLeftView.setText(String.valueOf(30));
        }

        if (this.nameEditText != null) {
            this.nameEditText.addTextChangedListener(new CharCounterWatcher(this));
        }

        this.setHintPhoto(this.findViewById(R.id.hintPhoto));

        if (this.designationAndOfficeLayout != null) {
            this.designationAndOfficeLayout.setOnClickListener(new ViewActionClickListener(this, ViewActionClickListener.OPEN_ADVANCED_SEARCH_FOR_UPDATE_DESIGNATION));
        }


        // The Russian chat variant fills the form from local data: the cached profile image file
        // if it exists, and the stored user name.
        if(DialerVariantConfig.dialerVariant == DialerService.DialerVariant.RUSSIAN_CHAT) {
            if(ImageFiles.getProfileImageFile(null).exists()) {
                profileImageView.setImageBitmap(ImageFiles.decodeSampledBitmap(ImageFiles.getProfileImageFile(null).getAbsolutePath(), profileImageView.getWidth(), profileImageView.getHeight()));
            }
            if (etUserName != null) {
                etUserName.setText(UserSession.getUserName());
            }
        }
        else
        {
            // Other variants fetch the profile from the server while the progress overlay is up
            // and the confirm button is disabled.
            showProgress();
            ProfileApi.fetchProfileInfo(new i0_2(this, 1));
        }



    }

    /** The confirm button's action: progress first, then save (which hides it on a failed check). */
    public static void onConfirmClicked(ProfileInfoUpdateActivityRussianChat activity, View view) {
        activity.showProgress();
        activity.save(view);
    }

    private void save(final View view) {
        // Disables the tapped view at once so a second tap cannot start another save; each failed
        // check below re-enables the confirm button.
        view.setEnabled(false);
        String name = nameEditText.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        // A name is required except in the Russian chat variant. The email is checked only when
        // its field is visible and non-empty, so "ann@" fails while an empty email passes.
        if (name.length() == 0 && DialerVariantConfig.dialerVariant != DialerService.DialerVariant.RUSSIAN_CHAT) {
            hideProgress();
            alert(getString(R.string.pleaseEnterName));
            confirmButton.setEnabled(true);
        }
        else if (etEmail.getVisibility() == View.VISIBLE && email.length() != 0 && !Patterns.EMAIL_ADDRESS.matcher(email).matches())
        {
            hideProgress();
            alert(getString(R.string.please_enter_validEmail));
            confirmButton.setEnabled(true);
        }
        else
        {

            // Without a new profile picture only the text fields are sent; every call here passes
            // a null designation.
            if(profileImageUri == null)
            {
                Timber.i("uploadNidToServer");
                uploadProfileInfo(name, email, null);
            }
            else
            {
                Timber.i("uploadNidToServer");
                Uri imageUri = profileImageUri;
                if (imageUri != null) {
                    // The picture upload comes first. Either outcome then sends the name and email
                    // if a name was given, or closes the screen when the name is empty, which
                    // validation allows only in the Russian chat variant.
                    ProfileApi.uploadImage(imageUri.getPath(), new DownloadCallback() {
                        @Override
                        public void onSuccess() {
                            Timber.i("uploadProfilePicToServer success");
                            androidx.camera.core.impl.utils.k_2.e(profileImageUri, ImageFiles.getProfileImageFile(null));

                            // After a successful upload, a local broadcast announces the changed
                            // picture and the on-screen image is reloaded from the profile image
                            // file.
                            notifyProfilePictureChanged();
                            refreshProfilePicture();
                            try {
                                // Builds {"pup":1} and sends it as an inter-terminal message; any
                                // exception is only printed and does not stop the save.
                                Map<String, Object> requestData = new HashMap<>();
                                requestData.put("pup", 1);

                                JSONObject json = new JSONObject(requestData);
                                String msg = json.toString();
                                IntentUtil.sendInterTerminalMessage(ProfileInfoUpdateActivityRussianChat.this, msg);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (!TextUtils.isEmpty(name)) {
                                uploadProfileInfo(name, email, null);
                            } else {
                                finish();
                            }

                        }

                        @Override
                        public void onFailure( Exception e) {
                            Timber.i("uploadProfilePicToServer failed for " + e.getLocalizedMessage());
                            // A failed upload only shows a toast; the name and email are still
                            // sent afterwards.
                            Toast.makeText(ProfileInfoUpdateActivityRussianChat.this, R.string.cannot_upload_profile_pic, Toast.LENGTH_LONG).show();
                            if (!TextUtils.isEmpty(name)) {
                                uploadProfileInfo(name, email, null);
                            } else {
                                finish();
                            }
                        }
                    });
                }
            }

        }
    }

    private void notifyProfilePictureChanged() {
        // Announces the change with a fixed action string and a boolean extra set to true, sent
        // through the app's LocalBroadcast instance.
        final Intent intent = new Intent("com.elvalio.itelmobiledialer.dashboardintent");
        intent.putExtra("TYPE_SOMEONE_HAS_CHANGED_PROFILE_PICTURE", true);
        LocalBroadcast.getInstance(this).sendBroadcast(intent);
    }

    private void refreshProfilePicture(){
        // Decodes the whole file without sampling; if decoding returns null, the view and the hint
        // are left unchanged.
        Bitmap bmp = BitmapFactory
                .decodeFile(ImageFiles.getProfileImageFile(null).getAbsolutePath());
        Timber.i(ImageFiles.getProfileImageFile(null).getAbsolutePath());
        if(bmp!=null)
        {
            profileImageView.setImageBitmap(bmp);
            if (findViewById(R.id.hintPhoto) != null)
            {
                findViewById(R.id.hintPhoto).setVisibility(View.GONE);
            }
        }
    }

    public final void addNid(View view) {
        // Clears the profile flag so the next camera, gallery or crop result fills the NID slot
        // and preview.
        isProfileMode = false;
        showPictureSourceDialog();
    }

    public final void getInfoFromFacebook(View view) {
        try {

            Timber.i("getInfoFromFacebook");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers two rows, index 0 for a new photo and index 1 for the gallery; the STV GUI type swaps
     * in its own row layout with the same titles.
     */
    public final void showPictureSourceDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = DialogFactory.createDialog(this);
        builder.setTitle(getString( R.string.chooseMethod));
        final ArrayList<String> chooseTitles = new ArrayList<String>();
        chooseTitles.add(getString(R.string.takeNewPhoto));
        chooseTitles.add(getString(R.string.selectFromGallery));
        ArrayAdapter<String> singleChoiceAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, chooseTitles);
        if (ScreenGuiConfig.guiType == GuiType.STV) {
            singleChoiceAdapter = new ArrayAdapter<String>(this, R.layout.list_item_text_view, chooseTitles);
        }
        ProfilePhotoDialogListener selectPicSourceListener = new ProfilePhotoDialogListener(this, 0);
        builder.setAdapter(singleChoiceAdapter, selectPicSourceListener);
        builder.setNegativeButton(R.string.cancel, ConfirmDismissListener.DISMISS_PROFILE_INFO);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    public final void startCamera() {
        // The capture intent gets no output URI, so the camera returns only a thumbnail bitmap in
        // the result extras, which onActivityResult writes into this file.
        cameraImageUri = CameraUtils.createMediaFileUri(CameraUtils.MediaFileType.IMAGE, this);
        // Replaces the VM policy with an empty one, which turns off every StrictMode VM check for
        // the process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Uses request code 50 for a profile photo and 60 for an NID photo; with no camera app
        // only a toast appears and no result arrives.
        if (intent.resolveActivity(getPackageManager()) != null ) {
            startActivityForResult(intent,(isProfileMode?50:60));
        } else {
            ToastUtil.show("No default camera found");
        }
    }

    public final void startGalleryPicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Gallery results come back with code 52 for the profile slot or 62 for the NID slot.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), (isProfileMode?52:62));
    }

    /**
     * Shows progress, sends the fields, and hides progress on either reply. Status 0 stores
     * fullname and emailaddress in the session and closes the screen; any other status leaves it
     * open with no message, and an unparsable reply shows a toast. The pup message is sent after
     * every successful reply, whatever the status.
     */
    public final void uploadProfileInfo(final String name, final String email, final String designation) {
        Timber.i("uploadProfileInfo");
        showProgress();
        ProfileApi.updateProfile(name,email,null,null,designation, new ResponseCallback() {

            @Override
            public void onFailed( String reason) {
                Timber.i("uploadProfileInfo failed for %s", reason);
                hideProgress();

                Toast.makeText(ProfileInfoUpdateActivityRussianChat.this, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                Timber.e("error : " + reason);
            }

            @Override
            public void onSuccess( String response) {
                Timber.i("uploadProfileInfo success");
                hideProgress();
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    if (status == 0) {
                        UserSession.putString("fullname", name);
                        UserSession.putString("emailaddress", email);

                        finish();
                    }

                } catch (JSONException e) {
                    Timber.i("uploadProfileInfo JSONException");
                    Toast.makeText(ProfileInfoUpdateActivityRussianChat.this, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                    Log.e("profileInfo","error", e);
                }

                try {
                    Map<String, Object> requestData = new HashMap<>();
                    requestData.put("pup", 1);

                    JSONObject json = new JSONObject(requestData);
                    String msg = json.toString();
                    IntentUtil.sendInterTerminalMessage(ProfileInfoUpdateActivityRussianChat.this, msg);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }



    @Override
    public void onBackPressed() {
        // Leaves without saving, so a picked picture that was not uploaded is dropped.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();


        }
        // Reports every menu item as handled, not only Home.
        return true;
    }

    // 50/52: profile picture from camera/gallery, 60/62: NID picture from camera/gallery, 203: crop result
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("Request Code: " + requestCode + " Result Code: " + resultCode + " data: " + data);
        // The 50/52 checks form one chain and the 60/62/203 checks another, so a 50 or 52 result
        // also reaches the final else and goes to the superclass as well.
        if (requestCode == 50) {
            if (resultCode == RESULT_OK) {
                if(cameraImageUri != null) {
                    try {

                        // Compresses the returned thumbnail as JPEG at quality 90 into the
                        // prepared file, which then becomes the image to crop.
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        try (OutputStream out = getContentResolver().openOutputStream(cameraImageUri)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        }
                        selectedImageUri = cameraImageUri;

                        // When the cropper starts, the slot is filled later by the 203 branch;
                        // when it cannot start, the uncropped image is used and previewed at once.
                        if (performCrop(selectedImageUri))
                        {
                            Timber.d("Crop supported");
                        }
                        else {
                            profileImageUri = selectedImageUri;
                            ImageUtil.loadUriImage(this, profileImageUri, profileImageView, R.drawable.person);
                        }
                        deleteUri(this, cameraImageUri);



                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtil.show(getString(R.string.error_no_image_selected));
                    }
                } else {
                    ToastUtil.show(getString(R.string.error_no_image_selected));
                }
            }
        }
        else if (requestCode == 52) {
            if (resultCode == RESULT_OK) {
                // A result without a data URI is dropped silently; only RESULT_OK with a URI is
                // used.
                if (data != null && data.getData() != null) {

                    Uri contentURI = data.getData();
                    if (contentURI != null) {
                        selectedImageUri = contentURI;
                    if (performCrop(selectedImageUri))
                    {
                        Timber.d("Crop supported");
                    }
                    else {
                        profileImageUri = selectedImageUri;
                        ImageUtil.loadUriImage(this, profileImageUri, profileImageView, R.drawable.person);
                    }
                    } else {
                        ToastUtil.show(getString(R.string.error_no_image_selected));
                    }
                }
            }
        }
        if (requestCode == 60) {
            if (resultCode == RESULT_OK) {
                if(cameraImageUri != null) {
                    try {

                        // Handles the thumbnail as code 50 does, but any failure here is only
                        // logged, with no toast.
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        try (OutputStream out = getContentResolver().openOutputStream(cameraImageUri)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        }
                        selectedImageUri = cameraImageUri;

                        if (performCrop(selectedImageUri))
                        {
                            Timber.d("Crop supported");
                        }
                        else {
                            nidImageUri = selectedImageUri;
                            ImageUtil.loadUriImage(this, nidImageUri, nidImageView, R.drawable.ic_nid);
                        }
                        deleteUri(this, cameraImageUri);



                    } catch (Exception e) {
                        Timber.w(e);
                    }
                } else {
                    ToastUtil.show(getString(R.string.error_no_image_selected));
                }
            }
        } else if (requestCode == 62) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getData() != null) {

                    Uri contentURI = data.getData();
                    if (contentURI != null) {
                        selectedImageUri = contentURI;
                        if (performCrop(selectedImageUri))
                        {
                            Timber.d("Crop supported");
                        }
                        else {
                            nidImageUri = selectedImageUri;
                            ImageUtil.loadUriImage(this, nidImageUri, nidImageView, R.drawable.ic_nid);
                        }
                    } else {
                        ToastUtil.show(getString(R.string.error_no_image_selected));
                    }
                }
            }
        }

        else if (requestCode == 203) {

            // The cropper reports back with code 203. isProfileMode, still set from when the
            // source dialog opened, chooses whether the crop fills the profile slot or the NID
            // slot.
            try {
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {

                    selectedImageUri = result.getUri();
                    if (selectedImageUri != null){
                        if(isProfileMode)
                        {
                            profileImageUri = selectedImageUri;

                            ImageUtil.loadUriImage(this, profileImageUri, profileImageView, R.drawable.person);
                        }
                        else
                        {
                            nidImageUri = selectedImageUri;

                            ImageUtil.loadUriImage(this, nidImageUri, nidImageView, R.drawable.ic_nid);
                        }
                    }
                    else {
                        // RESULT_OK without an output URI counts as a failed crop and shows an
                        // alert; a cancelled crop shows a short toast instead.
                        String message = getString(R.string.error_image_cropping_failed);
                        alert(message);
                        Timber.d("Cropped profileImageUri  null ");
                    }
                } else if (resultCode == RESULT_CANCELED) {

                    Timber.d("Cropping was canceled ");
                    Toast.makeText(this, R.string.error_no_image_selected, Toast.LENGTH_SHORT).show();
                }
                deleteUri(this, selectedImageUri);

            }catch (Exception e){
                e.printStackTrace();
            }

        }



        else {

            super.onActivityResult(requestCode, resultCode, data);
        }


    }

    /**
     * Starts the cropper on picUri with guidelines, a fixed 1:1 aspect ratio, a 1024 by 1024
     * maximum and JPEG at quality 100, writing to a new file from createImageFile. If that file
     * cannot be created, the output URI stays null and the crop still starts. Returns true once
     * the crop screen is launched; any exception shows an alert and returns false, so callers fall
     * back to the uncropped image.
     */
    public final boolean performCrop(Uri picUri) {
        try {

            Uri resultUri = null;
            try {
                resultUri = Uri.fromFile(PhoneNumberFormatter.createImageFile(this));
            } catch (IOException e) {
                Timber.e(e, "Exception creating Image File in performCrop");
                e.printStackTrace();
            }

            CropImage.ActivityBuilder activityBuilder = CropImage.activity(picUri);
            activityBuilder.setGuidelines(CropImageView.Guidelines.ON);
            activityBuilder.setOutputUri(resultUri);
            activityBuilder.setOutputCompressQuality(100);
            activityBuilder.setOutputCompressFormat(Bitmap.CompressFormat.JPEG);
            activityBuilder.setMaxCropResultSize(1024, 1024);
            activityBuilder.setAspectRatio(1, 1);
            activityBuilder.setFixAspectRatio(true);
            activityBuilder.start(this);


            Timber.i("Going to crop %s", picUri);
            return true;
        } catch (Exception anfe) {
            anfe.printStackTrace();
            String message = getString(R.string.error_image_cropping_not_supported);
            alert(message);
            return false;
        }
    }

    /**
     * Shows a plain message dialog whose OK button only dismisses it.
     */
    public final void alert(String message) {

        androidx.appcompat.app.AlertDialog.Builder builder = DialogFactory.createDialog(this);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, null);
        androidx.appcompat.app.AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Returns true only when the resolver reports at least one deleted row; any exception is
     * caught and yields false.
     */
    public final boolean deleteUri(Context c, Uri uri) {
        int count = 0;
        try {
            count = c.getContentResolver().delete(uri, null, null);
        }catch (Exception e){
            e.printStackTrace();
        }

        return count > 0;
    }

    /**
     * Sets the text and moves the cursor to its end, so after setting "Ann" the selection is at 3;
     * a null field is ignored.
     */
    public final void setTextAndMoveCursor( EditText et,  String text) {
        if (et != null) {
            et.setText(text);
            et.setSelection(et.getText().length());
        }
    }


    /**
     * Shows the overlay and disables confirm; both views must be bound in onCreate because neither
     * is null-checked here.
     */
    public final void showProgress() {
        this.progressHolder.setVisibility(View.VISIBLE);

        this.confirmButton.setEnabled(false);

    }

    /**
     * Reverses showProgress and re-enables confirm, so each save path that calls it leaves the
     * user able to retry.
     */
    public final void hideProgress() {
        this.progressHolder.setVisibility(View.GONE);

        this.confirmButton.setEnabled(true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets SHOW_NOTIFICATION to true in preferences each time this screen is destroyed.
        PrefsStore.putBoolean("SHOW_NOTIFICATION", true);
    }

    public final void showPermissionDeniedDialog() {
        try {
            // Cancel only closes the dialog, and App settings goes to
            // PermissionDialogClickListener with 1. setCancelable(false) means back or an outside
            // tap cannot dismiss it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("You did not grant required permissions. You can grant them from application settings.");
            builder.setNegativeButton("Cancel", null);
            builder.setPositiveButton("App settings", new PermissionDialogClickListener(this, 1));
            builder.setCancelable(false);
            builder.create().show();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions,  int[] grantResults) {
        // Code 4 answers a camera permission request and code 1 a gallery request. When every
        // permission is granted, the matching picker starts; otherwise the denied dialog appears
        // on API 23 and above.
        switch (requestCode) {
            case 4: {
                Timber.i("Received response for required permissions makeRequest.");
                if (PermissionUtils.allGranted(grantResults))
                {
                    // permission was granted.
                    Timber.i("ALL required permissions have been granted, starting DialerService.");
                    startCamera();
                }
                else
                {
                    // permission denied.
                    Timber.i("Permissions were NOT granted. Showing exit dialog");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        showPermissionDeniedDialog();
                }
                return;
            }
            case 1: {
                Timber.i("Received response for required permissions makeRequest.");
                if (PermissionUtils.allGranted(grantResults))
                {
                    // permission was granted.
                    Timber.i("ALL required permissions have been granted, starting DialerService.");
                    startGalleryPicker();
                }
                else
                {
                    // permission denied.
                    Timber.i("Permissions were NOT granted. Showing exit dialog");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        showPermissionDeniedDialog();
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * onCreate uses these setters to bind the progress overlay, the confirm button and the
     * designation row.
     */
    public final void setProgressHolder( View progressHolder) {
        this.progressHolder = progressHolder;
    }

    public final void setBConfirm( View confirmButton) {
        this.confirmButton = confirmButton;
    }

    public final void setDesignationAndOfficeLayout( View designationAndOfficeLayout) {
        this.designationAndOfficeLayout = designationAndOfficeLayout;
    }


    public final void setHintPhoto( View view) {
    }
}
