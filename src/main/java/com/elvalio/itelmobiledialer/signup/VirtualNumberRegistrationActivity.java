/*
 * Collects a subscriber's identity details, address and document photos on one form and submits
 * them with the session credentials to the server's subscriber registration endpoint. onCreate
 * binds the views and sends the form's taps to onClick, then prefills the country from the SIM and
 * the phone field from a detected line number. Country picks and camera or gallery images return
 * through onActivityResult, keyed by request code, which stores them in fields that onClick reads
 * when Confirm is tapped. onClick validates the form, resolves the image Uris to file paths with
 * getFilePathFromUri and starts the upload task, handing it this activity as
 * ServerClient.ResultCallback. onResult then starts a follow-up server request, opens the success
 * screen or shows a failure toast.
 */
package com.elvalio.itelmobiledialer.signup;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.e0_2;

import app.account2.UserSession;
import app.auth2.ServerClient;
import app.signup.VirtualNumberSpinnerListener;
import app.ui.handlers.MultiCallbackHandler;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.CameraUtils;
import com.elvalio.itelmobiledialer.util.Country;
import com.elvalio.itelmobiledialer.util.CountryData;
import com.elvalio.itelmobiledialer.util.CountrySelectionActivity;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.TelephonyInfo;
import com.elvalio.itelmobiledialer.util.ToastUtil;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.OutputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;

import permission.PermissionUtils;
import androidx.core.app.ActivityCompat;

import timber.log.Timber;

/**
 * Acts as the click listener for every interactive view and as the result callback given to the
 * upload task, so all form state lives in the public fields below and is shared by onClick,
 * onActivityResult and onResult.
 */
public class VirtualNumberRegistrationActivity extends AppCompatActivity implements View.OnClickListener, ServerClient.ResultCallback {

    public EditText nameEditText, issuedDateEditText, issuedDocEditText, codeEditText, docNumberEditText,
            regionEditText, districtEditText, cityEditText, streetEditText, houseEditText,
            flatEditText, phoneEditText, dobEditText, contractTimeEditText;

    public Spinner documentSpinner;
    public CheckBox checkboxAgree, checkboxTerms;
    public RadioButton forKyrgyzRadio, forOtherRadio;
    public ImageView frontImageOne, frontImageTwo, reverseImageOne, reverseImageTwo;
    public Button confirmButton;

    public LinearLayout countryHolder;

    public TextView countryNameTextView;

    public ScrollView scrollView;

    /**
     * The text values are copied from their EditTexts only when Confirm is tapped.
     * issuedDateValue, dobValue and contractTimeValue are set only by the date pickers, and
     * citizenshipValue only from the radio buttons. All start null, so an untouched field fails
     * validation.
     */
    public String nameValue = null, issuedDocValue = null, codeValue = null,
            regionValue = null, districtValue = null, cityValue = null, streetValue = null,
            houseValue = null, flatValue = null, phoneValue = null, citizenshipValue = null,
            docNumberValue = null, issuedDateValue = null,
            dobValue = null, contractTimeValue = null;

    /**
     * Starts as the country for the SIM's ISO code, falls back to the entry for dial code "996",
     * and is replaced by a pick from CountrySelectionActivity. Its name is sent to the server, and
     * its dialCode is used to strip the prefix from the detected number.
     */
    public Country selectedCountry = null;

    public String simCountryIso = null;

    /**
     * Holds the non-empty line numbers reported by TelephonyInfo, or null rather than an empty
     * list when none were found, so a null check alone decides whether to prefill the phone field.
     */
    public ArrayList<String> phoneNumbers = null;

    /**
     * ProgressDialog to display to people a long lasting action is on going.
     */
    public ProgressDialog progressDialog;

    /**
     * Indexes docTypes to choose the document code sent on upload. Nothing in this class writes
     * it, so it stays 0 (ID_CARD) unless set from outside, and it must stay within 0..8 or the
     * upload call throws.
     */
    public int docTypeIndex;

    /**
     * Server codes for the nine document kinds, read only through docTypes[docTypeIndex] when the
     * upload starts.
     */
    public String[] docTypes = {"ID_CARD", "FOREIGN_PASSPORT", "KAYRILMAN_CERTIFICATE",
            "PENSION_CERTIFICATE", "MILITARY_CERTIFICATE", "OFFICER_LICENSE", "DRIVING_LICENSE",
            "PASSPORT", "RESIDENCE_PERMIT"
    };

    /**
     * Created by CameraUtils just before each camera launch and overwritten by the next one. The
     * captured bitmap is written into it, so it must be set before a result for request 50 or 54
     * is handled.
     */
    public Uri cameraImageUri;

    /**
     * Uris of the chosen front and reverse document images. The front image is required to submit,
     * while the reverse may stay null, in which case an empty back path is sent.
     */
    public Uri frontImageUri = null, reverseImageUri = null;

    /**
     * Binds the views, sends clicks to onClick, fills the document spinner and builds the progress
     * dialog, then prefills country and phone. updateConfirmButton runs before either box can be
     * ticked, so Confirm starts disabled and grey.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.registration_page);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.registration));
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        nameEditText = findViewById(R.id.name);
        nameEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        issuedDateEditText = findViewById(R.id.etDateOfIssuedDoc);
        issuedDocEditText = findViewById(R.id.etIssuedDoc);
        docNumberEditText = findViewById(R.id.etDocNumber);
        dobEditText = findViewById(R.id.etDOB);
        codeEditText = findViewById(R.id.etCode);
        regionEditText = findViewById(R.id.etRegion);
        districtEditText = findViewById(R.id.etDistrict);
        cityEditText = findViewById(R.id.etCity);
        streetEditText = findViewById(R.id.etStreet);
        houseEditText = findViewById(R.id.etHouse);
        flatEditText = findViewById(R.id.etFlat);
        phoneEditText = findViewById(R.id.etPhoneNumber);
        contractTimeEditText = findViewById(R.id.contract_time);

        documentSpinner = findViewById(R.id.document_spinner);

        checkboxAgree = findViewById(R.id.checkboxOne);
        checkboxTerms = findViewById(R.id.checkboxTwo);

        forKyrgyzRadio = findViewById(R.id.for_kyrgyz);
        forOtherRadio = findViewById(R.id.for_other);

        frontImageOne = findViewById(R.id.frontOne);
        frontImageTwo = findViewById(R.id.frontTwo);

        reverseImageOne = findViewById(R.id.reverseOne);
        reverseImageTwo = findViewById(R.id.reverseTwo);

        confirmButton = findViewById(R.id.confirm);

        countryNameTextView = findViewById(R.id.country_name_textview);

        countryHolder = findViewById(R.id.countrySelectionHolder);

        scrollView = findViewById(R.id.scrollview);

        TextView iAgreeBtn = findViewById(R.id.i_agree);
        // Makes links inside the agreement text respond to taps.
        iAgreeBtn.setMovementMethod(LinkMovementMethod.getInstance());

        frontImageTwo.setOnClickListener(this);
        frontImageOne.setOnClickListener(this);

        reverseImageOne.setOnClickListener(this);
        reverseImageTwo.setOnClickListener(this);

        confirmButton.setOnClickListener(this);

        countryHolder.setOnClickListener(this);

        issuedDateEditText.setOnClickListener(this);
        dobEditText.setOnClickListener(this);
        contractTimeEditText.setOnClickListener(this);

        checkboxTerms.setOnClickListener(this);
        checkboxAgree.setOnClickListener(this);

        forKyrgyzRadio.setOnClickListener(this);
        forOtherRadio.setOnClickListener(this);

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,
                R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.DocType));
        getResources().getStringArray(R.array.DocType);
        spinnerArrayAdapter.setDropDownViewResource(com.facebook.R.layout.support_simple_spinner_dropdown_item);

        documentSpinner.setAdapter(spinnerArrayAdapter);
        documentSpinner.setOnItemSelectedListener(new VirtualNumberSpinnerListener(this));

        updateConfirmButton();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        // Not cancelable, so the back key cannot hide it while a request runs. In this class only
        // onResult dismisses it.
        progressDialog.setCancelable(false);

        // Line detection is wrapped so that any failure from TelephonyInfo leaves phoneNumbers
        // null, and the form then starts with an empty phone field.
        try {
            Timber.i("detectLineNumbers");
            Timber.i(this.simCountryIso);
            TelephonyInfo instance = TelephonyInfo.getInstance(this);

            ArrayList<String> phones = new ArrayList<>();
            if (instance.lineNumber1 != null &&
                    instance.lineNumber1.length() != 0) {
                phones.add(instance.lineNumber1);
            }
            if (instance.lineNumber2 != null &&
                    instance.lineNumber2.length() != 0) {
                phones.add(instance.lineNumber2);
            }
            // Turning an empty list into null lets later code test for null alone.
            if (phones.size() == 0) {
                phones = null;
            }

            this.phoneNumbers = phones;
            Timber.i(String.valueOf(phoneNumbers));
            if (phoneNumbers == null || phoneNumbers.size() == 0) {
                Timber.i(">> got null");
            }
        } catch (Exception e) {
            Timber.i(e.getLocalizedMessage());
            e.printStackTrace();
        }
        TelephonyManager telephonyManager;
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        simCountryIso = telephonyManager.getSimCountryIso();
        Country cntry = CountryData.countriesByIso.get(simCountryIso);

        Timber.i("setInitiallInfo " + simCountryIso);

        // When the SIM's ISO code has no entry in countriesByIso, the lookup yields null and the
        // entry for dial code "996" is used instead.
        selectedCountry = cntry;
        if (selectedCountry == null)
            selectedCountry = CountryData.countriesByCode.get("996");

        countryNameTextView.setText(selectedCountry.name);

        // Only the first detected line is used. The number is sanitized against the selected
        // country's dial code, then its first dialCode.length() characters are cut off: with dial
        // code "996" the first three characters are dropped and the rest fills the field, with the
        // cursor placed at the end.
        if (phoneNumbers != null) {
            String fullPhoneNumber = phoneNumbers.get(0);
            fullPhoneNumber = PhoneNumberFormatter.getSanitizedNumberforRegistration(fullPhoneNumber, Integer.parseInt(selectedCountry.dialCode));
            String pureNumber = fullPhoneNumber.substring(selectedCountry.dialCode.length());
            phoneEditText.setText(pureNumber);
            phoneEditText.setSelection(phoneEditText.length());
            Timber.i(pureNumber);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Resolves a content or file Uri to a file system path, or returns null if it cannot be resolved.
     */
    @SuppressLint("NewApi")
    public static String getFilePathFromUri(Context context, Uri uri) throws URISyntaxException {

        // These stay null except for media documents, where they limit the query to one row by
        // _id.
        String selection = null;
        String[] selectionArgs = null;

        // Storage Access Framework document Uris are first mapped by authority, either to a direct
        // path or to a content Uri that can be queried. Other Uris go straight to the scheme
        // checks below.
        if (DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {

            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // For a document id such as "primary:DCIM/a.jpg", split[1] is "DCIM/a.jpg". It is
                // appended to the shared external storage directory.
                final java.lang.String docId = DocumentsContract.getDocumentId(uri);
                final java.lang.String[] split = docId.split(":");
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {

                final java.lang.String id = DocumentsContract.getDocumentId(uri);
                // A downloads document id that does not parse as a long keeps the document Uri,
                // which is then queried as is.
                try {
                    uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                } catch (NumberFormatException e) {
                    Timber.w(e);
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media document id has the form "type:id". The type picks the MediaStore
                // collection and the id becomes the _id argument, so "image:42" queries Images for
                // _id 42. For any other type the document Uri is kept but the same selection is
                // still applied.
                final java.lang.String docId = DocumentsContract.getDocumentId(uri);
                final java.lang.String[] split = docId.split(":");
                final java.lang.String type = split[0];

                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                selection = "_id=?";
                selectionArgs = new String[]{
                        split[1]
                };
            }
        }

        if ("content".equalsIgnoreCase(uri.getScheme())) {

            String[] projection = {
                    MediaStore.Images.Media.DATA
            };
            Cursor cursor = null;

            // Content Uris, including those rewritten above, are resolved by reading the DATA
            // column of the first row. Any exception from the query, including a missing column,
            // is swallowed and the method falls through to return null. The cursor is closed in
            // finally on every path.
            try {
                cursor = context.getContentResolver()
                        .query(uri, projection, selection, selectionArgs, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        // Reached when no row matched, the query failed, or the scheme is neither content nor
        // file.
        return null;
    }

    /**
     * On Android 6.0 and later, a non-empty array from getStartupPermissions is requested with
     * code 4 and the method returns without launching the camera. Otherwise the target Uri is
     * created first, so onActivityResult has somewhere to write the bitmap, and the capture intent
     * starts only if some activity can handle it.
     */
    public final void openCamera(int requestCode) {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && PermissionUtils.getStartupPermissions(this).length > 0) {
            Timber.i("Required permissions not granted. Requesting permissions.");
            ActivityCompat.requestPermissions(this, PermissionUtils.getStartupPermissions(this), 4);
        } else {
            cameraImageUri = CameraUtils.createMediaFileUri(CameraUtils.MediaFileType.IMAGE, this);

            Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (camera_intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(camera_intent, requestCode);
            } else {
                ToastUtil.show("No default camera found");
            }
        }
    }

    /**
     * Confirm is enabled and shown in the accent colour only while both checkboxes are ticked. It
     * is re-evaluated on each checkbox tap.
     */
    public final void updateConfirmButton() {
        if (checkboxAgree.isChecked() && checkboxTerms.isChecked()) {
            confirmButton.setBackgroundColor(getResources().getColor(R.color.accent));
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setBackgroundColor(getResources().getColor(R.color.gray));
            confirmButton.setEnabled(false);
        }
    }

    public final void openGallery(int requestCode) {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && PermissionUtils.getStoragePermissions(this).length > 0) {
            Timber.i("Required permissions not granted. Requesting permissions.");
            ActivityCompat.requestPermissions(this, PermissionUtils.getStoragePermissions(this), 1);
        } else {

            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), requestCode);
        }
    }

    /**
     * Dispatches on the request codes used in onClick: 10 for the country picker, 50 and 54 for
     * camera shots of the front and reverse sides, and 52 and 56 for gallery picks of those sides.
     * Results other than RESULT_OK change nothing, so earlier choices stay in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10) {

            if (resultCode == RESULT_OK) {
                // The picker returns the chosen Country as a parcelable under "KEY_COUNTRY". A
                // null extra keeps the current country.
                Country country = data.getParcelableExtra("KEY_COUNTRY");
                if (country != null) {
                    selectedCountry = country;
                    countryNameTextView.setText(country.name);
                }
            }
        } else if (requestCode == 50) {

            if (resultCode == RESULT_OK) {

                if (cameraImageUri != null) {

                    try {
                        // The bitmap from the "data" extra is written as JPEG at quality 90 into
                        // cameraImageUri, and the Uri becomes the front image only after that
                        // succeeds. Any failure, including a missing extra or intent, leaves
                        // frontImageUri unchanged and shows the no-image toast.
                        Bitmap photoTaken = (Bitmap) data.getExtras().get("data");
                        try (OutputStream out = getContentResolver().openOutputStream(cameraImageUri)) {
                            photoTaken.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        }

                        frontImageUri = cameraImageUri;

                        // A very large vertical offset scrolls to the bottom of the form so the
                        // new preview comes into view.
                        scrollView.smoothScrollBy(0, 9999999);

                        // The preview goes into the camera view and the gallery view is reset to
                        // its attachment icon, so only the source used last shows a picture.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {

                                Timber.e("front capture" + frontImageUri + "");

                                ImageUtil.loadImage(VirtualNumberRegistrationActivity.this, frontImageUri, frontImageOne, R.drawable.ic_camera);
                                frontImageTwo.setImageResource(R.drawable.ic_attachment);
                            }
                        });
                    } catch (Exception e) {
                        Timber.w(e);
                        ToastUtil.show(getString(R.string.error_no_image_selected));
                    }

                } else {
                    ToastUtil.show(getString(R.string.error_no_image_selected));
                }

            }
        } else if (requestCode == 52) {

            // A gallery pick is kept as its Uri and is not resolved to a path until Confirm. The
            // camera view is reset to its icon.
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {

                Uri imageUri = data.getData();

                if (imageUri != null) {
                    frontImageUri = imageUri;

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {

                            Timber.e("front selecttion" + frontImageUri + "");

                            ImageUtil.loadImage(VirtualNumberRegistrationActivity.this, frontImageUri, frontImageTwo, R.drawable.ic_attachment);
                            frontImageOne.setImageResource(R.drawable.ic_camera);
                        }
                    });
                } else {
                    ToastUtil.show(getString(R.string.error_no_image_selected));
                }
            }
        } else if (requestCode == 54) {

            if (resultCode == RESULT_OK) {

                if (cameraImageUri != null) {

                    try {
                        Bitmap photoTaken = (Bitmap) data.getExtras().get("data");
                        try (OutputStream out = getContentResolver().openOutputStream(cameraImageUri)) {
                            photoTaken.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        }

                        // Mirrors the front-camera branch for the reverse side. After the preview
                        // is set, a second scroll is posted to the ScrollView so it also runs
                        // after the image change.
                        reverseImageUri = cameraImageUri;

                        scrollView.smoothScrollBy(0, 999999);

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {

                                Timber.e("reverse capture" + reverseImageUri + "");

                                ImageUtil.loadImage(VirtualNumberRegistrationActivity.this, reverseImageUri, reverseImageOne, R.drawable.ic_camera);
                                reverseImageTwo.setImageResource(R.drawable.ic_attachment);

                                scrollView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollView.smoothScrollBy(0, 999999);

                                    }
                                });
                            }
                        });

                    } catch (Exception e) {
                        Timber.w(e);
                        ToastUtil.show(getString(R.string.error_no_image_selected));
                    }

                } else {
                    ToastUtil.show(getString(R.string.error_no_image_selected));
                }

            }

        } else if (requestCode == 56) {

            if (resultCode == RESULT_OK && data != null && data.getData() != null) {

                Uri imageUri = data.getData();

                if (imageUri != null) {
                    // Mirrors the front-gallery branch for the reverse side.
                    reverseImageUri = imageUri;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {

                            Timber.e("reverse capture" + reverseImageUri + "");

                            ImageUtil.loadImage(VirtualNumberRegistrationActivity.this, reverseImageUri, reverseImageTwo, R.drawable.ic_attachment);
                            reverseImageOne.setImageResource(R.drawable.ic_camera);
                        }
                    });
                } else {
                    ToastUtil.show(getString(R.string.error_no_image_selected));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.confirm) {

            // Each text value is reassigned from e0_2.c applied to its EditText before validation.
            nameValue = e0_2.c(nameEditText);
            docNumberValue = e0_2.c(docNumberEditText);
            issuedDocValue = e0_2.c(issuedDocEditText);
            codeValue = e0_2.c(codeEditText);
            regionValue = e0_2.c(regionEditText);
            districtValue = e0_2.c(districtEditText);
            cityValue = e0_2.c(cityEditText);
            streetValue = e0_2.c(streetEditText);
            houseValue = e0_2.c(houseEditText);
            flatValue = e0_2.c(flatEditText);
            phoneValue = e0_2.c(phoneEditText);

            // citizenshipValue changes only when exactly one radio button is checked. Otherwise it
            // keeps its previous value, which is null until a first valid choice.
            if (forKyrgyzRadio.isChecked() && !forOtherRadio.isChecked()) {
                citizenshipValue = "CITIZENKG";
            } else if (!forKyrgyzRadio.isChecked() && forOtherRadio.isChecked()) {
                citizenshipValue = "FOREIGN";
            }

            boolean valid = true;

            // Every field except the reverse image must be present. codeValue also needs at least
            // two characters, so a one-character code fails just like an empty one. Any failure
            // produces a single toast that does not say which field is missing.
            if (TextUtils.isEmpty(nameValue) ||
                    TextUtils.isEmpty(citizenshipValue) ||
                    TextUtils.isEmpty(docNumberValue) ||
                    TextUtils.isEmpty(issuedDocValue) ||
                    TextUtils.isEmpty(codeValue) || codeValue.length() <= 1 ||
                    selectedCountry == null ||
                    TextUtils.isEmpty(regionValue) ||
                    TextUtils.isEmpty(districtValue) ||
                    TextUtils.isEmpty(cityValue) ||
                    TextUtils.isEmpty(streetValue) ||
                    TextUtils.isEmpty(houseValue) ||
                    TextUtils.isEmpty(flatValue) ||
                    TextUtils.isEmpty(phoneValue) ||
                    TextUtils.isEmpty(issuedDateValue) ||
                    TextUtils.isEmpty(dobValue) ||
                    TextUtils.isEmpty(contractTimeValue) ||
                    frontImageUri == null) {

                valid = false;
            }

            if (valid) {

                String frontImagePath = null;
                String backImagePath;

                if (frontImageUri.toString().contains("content://")) {
                    try {
                        frontImagePath = getFilePathFromUri(this, frontImageUri);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                } else {
                    frontImagePath = frontImageUri.getPath();
                }


                // A missing reverse image gives an empty path, while a failed resolution gives
                // null.
                if (reverseImageUri == null) {
                    backImagePath = "";
                } else {

                    if (reverseImageUri.toString().contains("content://")) {
                        try {
                            backImagePath = getFilePathFromUri(this, reverseImageUri);
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                            backImagePath = null;
                        }
                    } else {
                        backImagePath = reverseImageUri.getPath();
                    }
                }


                // The isShowing check blocks a second upload while one is running, since the
                // dialog is shown right after the task starts and is dismissed only in onResult.
                if (progressDialog != null && !progressDialog.isShowing()) {

                    // The task runs with the endpoint URL, then the session user name and
                    // password, then the user name twice more (the second trimmed). After those
                    // come citizenship, the document code, the document number, the issue date,
                    // the issuing body, the birth date, the code, the country name, the address
                    // parts, the phone, both image paths, the name and "2".
                    new ServerClient(this).new VirtualNumberUploadTask(VirtualNumberRegistrationActivity.this, null).execute(DialerService.apiBaseUrl + "/RegistrateNewSubscriberForOut.do", UserSession.getUserName(),
                            UserSession.getPassword(),
                            UserSession.getUserName(),
                            UserSession.getUserName().trim(),
                            citizenshipValue,
                            docTypes[docTypeIndex],
                            docNumberValue,
                            issuedDateValue,
                            issuedDocValue,
                            dobValue,
                            codeValue,
                            selectedCountry.name,
                            regionValue,
                            districtValue,
                            cityValue,
                            streetValue,
                            houseValue,
                            flatValue,
                            phoneValue,
                            frontImagePath,
                            backImagePath,
                            nameValue, "2");

                    progressDialog.show();
                }
            } else {
                Toast.makeText(VirtualNumberRegistrationActivity.this, getString(R.string.please_fill_out_all_the_fields), Toast.LENGTH_SHORT).show();
            }

        } else if (id == R.id.countrySelectionHolder) {

            // Request code 10 routes the picker's answer to the country branch of
            // onActivityResult.
            Intent intent = new Intent(this, CountrySelectionActivity.class);
            startActivityForResult(intent, 10);

        } else if (id == R.id.etDateOfIssuedDoc) {

            // All three date fields use a two-digit day, a two-digit month and the year, separated
            // by dots. monthOfYear from the picker is zero-based, so day 5 with monthOfYear 0
            // becomes "05.01." followed by the year. Validation checks this stored value, not the
            // EditText text.
            DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog view, int year,
                              int monthOfYear, int dayOfMonth) {

                    issuedDateValue = String.format("%02d", dayOfMonth) + "."
                            + String.format("%02d", monthOfYear + 1) + "." +
                            year;

                    issuedDateEditText.setText(issuedDateValue);
                }
            }).show(getSupportFragmentManager(), "DatePickerDialog");
        } else if (id == R.id.etDOB) {

            // Same format as above, stored in dobValue.
            DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog view, int year,
                              int monthOfYear, int dayOfMonth) {

                    dobValue = String.format("%02d", dayOfMonth) + "."
                            + String.format("%02d", monthOfYear + 1) + "." +
                            year;

                    dobEditText.setText(dobValue);
                }
            }).show(getSupportFragmentManager(), "Datepickerdialog");
        } else if (id == R.id.contract_time) {

            // Same format as above, stored in contractTimeValue, which validation requires.
            DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog view, int year,
                              int monthOfYear, int dayOfMonth) {

                    contractTimeValue = String.format("%02d", dayOfMonth) + "."
                            + String.format("%02d", monthOfYear + 1) + "." +
                            year;

                    contractTimeEditText.setText(contractTimeValue);
                }
            }).show(getSupportFragmentManager(), "Datepickerdialog");

        } else if (id == R.id.for_kyrgyz || id == R.id.for_other) {

        } else if (id == R.id.checkboxOne) {

            updateConfirmButton();

        } else if (id == R.id.checkboxTwo) {

            updateConfirmButton();

        } else if (id == R.id.frontOne) {

            // Each request code pairs a side with a source: 50 and 52 are front camera and
            // gallery, 54 and 56 are reverse camera and gallery, matching onActivityResult.
            openCamera(50);

        } else if (id == R.id.frontTwo) {

            openGallery(52);

        } else if (id == R.id.reverseOne) {

            openCamera(54);

        } else if (id == R.id.reverseTwo) {

            openGallery(56);
        }
    }

    /**
     * Always dismisses the dialog first. A non-empty session token takes precedence over
     * completed: the dialog is shown again, and then either false goes straight to a
     * MultiCallbackHandler or an OfferedNumberTask runs on the thread pool. Only with an empty
     * token does completed decide between the success screen and the failure toast.
     */
    @Override
    public void onResult(boolean completed) {

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        String token = UserSession.getToken();

        if (token.length() > 0) {

            //Proceed the registration

            if (progressDialog != null)
                progressDialog.show();

            MultiCallbackHandler iCallbackHandler = new MultiCallbackHandler(this);

            int packetType = PhoneNumberFormatter.packetType;

            // The skip flag, or a token found empty when read again, reports false to the handler
            // without contacting the server. Otherwise OfferedNumberTask is given the same
            // endpoint and the token.
            if (UserSession.shouldSkipRegistration()) {
                iCallbackHandler.onResult(false);
            } else {

                token = UserSession.getToken();

                if (TextUtils.isEmpty(token)) {
                    iCallbackHandler.onResult(false);
                } else {
                    new ServerClient(this).new OfferedNumberTask(iCallbackHandler, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, DialerService.apiBaseUrl + "/RegistrateNewSubscriberForOut.do", token);
                }
            }

        } else if (completed) {

            // finish() removes the form, so going back from the success screen does not return to
            // it.
            startActivity(new Intent(this, RegitrationSuccessfulActivity.class));
            finish();
        } else {

            Toast.makeText(this, R.string.request_for_salam_number_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The toolbar's up arrow is handled the same way as the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
