package com.elvalio.itelmobiledialer.account;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cybtel.app.R;

import java.io.File;
import java.util.Calendar;

import app.account.ProfileApi;
import app.account2.UserSession;
import app.media.images.ImageFiles;
import picker.ImagePicker;
import picker.ImagePickerCallback;
import timber.log.Timber;

/**
 * The Alaap account screen: name, e-mail, designation, gender, date of birth and picture. Save asks
 * first (AlaapSaveClickListener); a newly picked picture is uploaded before the details
 * (ProfilePicUploadCallback), and the details are stored locally once the server accepts them
 * (ProfileUpdateCallback).
 */
public class AlaapMyAccountActivity extends AppCompatActivity implements ImagePickerCallback {
    // The listeners name the name and e-mail fields in more than one way; each pair is one view.
    public EditText nameInput, fullNameField, fullNameEditText;
    public EditText emailInput, emailField;
    public EditText designationEditText;
    public TextView dateOfBirthText;
    public ImageView profileImageView;
    public Button saveButton;
    public ImagePicker imagePicker;
    public ProgressDialog progressDialog;
    /** A picture picked and not yet uploaded; the same uri is kept as the local profile image. */
    public Uri selectedImageUri, imageLoadTarget;
    /** The local profile picture's path. */
    public String profileImage;
    public String gender;
    public Calendar dateOfBirth = Calendar.getInstance();

    public static void setSaveButtonEnabled(AlaapMyAccountActivity activity, boolean enabled) {
        activity.saveButton.setEnabled(enabled);
        activity.saveButton.setAlpha(enabled ? 1f : 0.5f);
    }

    public static void dismissProgress(AlaapMyAccountActivity activity) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    public static void showResultMessage(AlaapMyAccountActivity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account_alaap);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());

        nameInput = fullNameField = fullNameEditText = findViewById(R.id.etUserFullName);
        emailInput = emailField = findViewById(R.id.etEmail);
        designationEditText = findViewById(R.id.etDesignation);
        dateOfBirthText = findViewById(R.id.tvDateOfBirth);
        profileImageView = findViewById(R.id.ivProfileImage);
        saveButton = findViewById(R.id.btSave);
        imagePicker = new ImagePicker(this, this);

        nameInput.setText(UserSession.getString("fullname", ""));
        emailInput.setText(UserSession.getString("emailaddress", ""));
        gender = UserSession.getString("user_gender", "");
        long dob = UserSession.getLong("dateofbirth", 0);
        if (dob > 0) {
            dateOfBirth.setTimeInMillis(dob);
            showDateOfBirth();
        }
        RadioGroup genderGroup = findViewById(R.id.rgGender);
        if ("female".equalsIgnoreCase(gender)) {
            genderGroup.check(R.id.rbFemale);
        } else if ("male".equalsIgnoreCase(gender)) {
            genderGroup.check(R.id.rbMale);
        }
        genderGroup.setOnCheckedChangeListener((group, checkedId) -> {
            gender = checkedId == R.id.rbFemale ? "female" : "male";
            setSaveButtonEnabled(this, true);
        });
        dateOfBirthText.setOnClickListener(v -> new DatePickerDialog(this, (picker, year, month, day) -> {
            dateOfBirth.set(year, month, day);
            showDateOfBirth();
            setSaveButtonEnabled(this, true);
        }, dateOfBirth.get(Calendar.YEAR), dateOfBirth.get(Calendar.MONTH), dateOfBirth.get(Calendar.DAY_OF_MONTH)).show());

        File picture = ImageFiles.getProfileImageFile(null);
        profileImage = picture.getAbsolutePath();
        if (picture.exists()) {
            profileImageView.setImageURI(Uri.fromFile(picture));
        }
        profileImageView.setOnClickListener(new MultiActionClickListener2(this, 0));

        nameInput.addTextChangedListener(new AlaapFieldTextWatcher(this));
        emailInput.addTextChangedListener(new AlaapEmailTextWatcher(this));
        saveButton.setOnClickListener(new AlaapSaveClickListener(this));
        setSaveButtonEnabled(this, false);
    }

    public final void showDateOfBirth() {
        dateOfBirthText.setText(DateFormat.getMediumDateFormat(this).format(dateOfBirth.getTime()));
    }

    public final void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /** Sends the details with the designation; the picture stays as it is. */
    public final void updateProfile(String fullName, String designation, String image) {
        Timber.i("updateProfile, picture %s", image);
        showProgressDialog();
        String email = emailInput.getText().toString();
        ProfileApi.updateProfile(fullName, email, String.valueOf(dateOfBirth.getTimeInMillis()), gender,
                designation, new ProfileUpdateCallback(this, fullName, email, gender));
    }

    /** Sends the details after the picture has been uploaded. */
    public final void uploadProfileInfo(String fullName, String email, String gender) {
        showProgressDialog();
        ProfileApi.updateProfile(fullName, email, String.valueOf(dateOfBirth.getTimeInMillis()), gender,
                null, new ProfileUpdateCallback(this, fullName, email, gender));
    }

    @Override
    public void onImagePicked(Uri uri, int requestCode) {
        selectedImageUri = uri;
        imageLoadTarget = uri;
        profileImageView.setImageURI(uri);
        setSaveButtonEnabled(this, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imagePicker.handleActivityResult(requestCode, resultCode, data);
    }
}
