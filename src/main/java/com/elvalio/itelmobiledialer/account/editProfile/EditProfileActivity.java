/*
 * Shows and saves the user's profile in the default layout, and start opens the Amber variant
 * instead when the GUI type calls for it. onCreate fills the views from an EditProfileHelper, the
 * save button and the mail row both route through onClick, and onResume refreshes designation and
 * office before fetching the profile from the server. In Pbx dialer mode, name, user name,
 * designation, office and email are hashed at creation and again after changes. When notifyChanged
 * finds a differing hash, it sends the new hash as the status in place of a typed status. The
 * helper's progress dialog is created on save and closed by hideProgress.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.camera2.internal.z0_2;

import com.cybtel.app.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elvalio.itelmobiledialer.Config.DialerType;
import com.elvalio.itelmobiledialer.Config.GuiType;
import com.elvalio.itelmobiledialer.account.AccountActionClickListener2;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.KeyboardUtil;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import app.account.ProfileApi;
import app.camera.MultiActionRunnable;
import app.dialog.DialogFactory;
import app.dialogs.TextInputDialog;
import listeners.DesignationClickListener;
import sdk.core.SdkHelper;
import app.account2.UserSession;
import app.settings.AccountConfig;
import app.settings.AppConfig;
import app.settings.ScreenGuiConfig;
import timber.log.Timber;

public class EditProfileActivity extends BaseActivity implements View.OnClickListener, EditProfileCallback {
    /**
     * The value is fixed once when the class loads, so a later change to the dialer type does not
     * switch this screen's mode.
     */
    public static final boolean pbxMode = AccountConfig.dialerType == DialerType.Pbx;
    public ImageView profileImageView;
    public EditText profileNameView, statusView;
    public EditProfileHelper helper;
    public TextView phoneNumberView, mailView, designationView, officeNameView;
    public FloatingActionButton saveButton;
    /**
     * Both hashes stay "" outside Pbx mode, because they are only computed when pbxMode is true.
     */
    public String currentPresenceHash = "";
    public String initialPresenceHash = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile_layout);

        helper = new EditProfileHelper(this);

        ToolbarHelper.setUpToolbar(this, getString(R.string.editProfile), true);
        // The status input layout is shown or hidden once, from the app setting; the field itself
        // is hidden again below under the same condition.
        if (AppConfig.showStatus) {
            findViewById(R.id.tilStatus).setVisibility(View.VISIBLE);

        } else {
            findViewById(R.id.tilStatus).setVisibility(View.GONE);
        }
        statusView = findViewById(R.id.etStatus);
        phoneNumberView = findViewById(R.id.phoneNumber);
        profileImageView = findViewById(R.id.ivProfileImage);
        helper.profileImageView = profileImageView;
        profileNameView = findViewById(R.id.tvProfileName);
        mailView = findViewById(R.id.mail);
        // The helper's nameTextView is wired to the mail view, which shows the email.
        helper.nameTextView = mailView;
        saveButton = findViewById(com.facebook.R.id.button);
        View mailLayout = findViewById(R.id.mail_layout);
        TextView virtualPhoneNumberView = findViewById(R.id.virtualphoneNumber),
                activeSalamOutView = findViewById(R.id.activeSalamOut),
                activationTextView = findViewById(R.id.activationText);

        mailLayout.setOnClickListener(this);

        View designationLayoutView = findViewById(R.id.designationLayout);

        if (!AppConfig.showStatus) statusView.setVisibility(View.GONE);

        // Outside Pbx the designation row is hidden when the layout has one; in Pbx it gets
        // DesignationClickListener as its click handler.
        if (AccountConfig.dialerType != DialerType.Pbx) {
            if (designationLayoutView != null) {
                designationLayoutView.setVisibility(View.GONE);
            }
        } else {
            designationLayoutView.setOnClickListener(new DesignationClickListener(this, 3));
        }

        designationView = findViewById(R.id.tvDesignation);
        officeNameView = findViewById(R.id.tvOfficeName);

        phoneNumberView.setText(helper.phoneNumber);
        ImageUtil.loadFileImage(this, helper.userCode, profileImageView, R.drawable.person);
        profileNameView.setText(helper.fullName);
        // The cursor is placed after the last character so typing appends to the current name.
        profileNameView.setSelection(profileNameView.getText().length());
        statusView.setText(helper.userStatus);
        mailView.setText(helper.email);
        saveButton.setOnClickListener(this);

        // This hash is computed from the session at creation and not changed anywhere in this
        // class, so every later comparison is against the values the screen opened with.
        if (pbxMode) {
            initialPresenceHash = PhoneNumberFormatter.getHash(UserSession.getFullName() +
                    UserSession.getUserName() +
                    UserSession.getDesignation() +
                    UserSession.getOfficeName() +
                    UserSession.getEmail());

            Timber.i("initialPresenceNoteAsInfoHash = " + initialPresenceHash);
        }

        // Right after creation, current equals initial, so no update is sent until a session field
        // changes.
        computePresenceHash();
    }

    // Hash of the profile fields that are shared over the presence note
    public final void computePresenceHash() {
        // The five session fields are concatenated in a fixed order before hashing; that order
        // must match the one used for initialPresenceHash, or the two hashes would never agree.
        if (pbxMode) {
            currentPresenceHash = PhoneNumberFormatter.getHash(UserSession.getFullName() +
                    UserSession.getUserName() +
                    UserSession.getDesignation() +
                    UserSession.getOfficeName() +
                    UserSession.getEmail());

            Timber.i("currentPresenceNoteAsInfoHash = " + currentPresenceHash);
        }
    }

    public void sendPresenceUpdateIfChanged() {
        if (pbxMode) {
            Timber.i("onAllChangeDone called");

            computePresenceHash();

            // Since initialPresenceHash is never reset, every call after a change sends again
            // while the fields differ from their opening values; restoring the original values
            // stops the sends.
            if (!initialPresenceHash.equals(currentPresenceHash)) {
                Timber.i("hash does not match");

                Timber.i("sending update over presence note");

                // The hash itself goes out as the status text, which is why save skips the typed
                // status in Pbx mode.
                helper.changeStatus(currentPresenceHash);
            } else {
                Timber.i("hash is same");
            }
        }
    }

    public void changeImage(View vi) {
        helper.showImageChooser(EditProfileHelper.ImageUploadType.PROFILE_PICTURE);
    }


    public final void updateDesignationAndOffice() {
        // Either view may be absent from the layout, in which case it is skipped.
        if (designationView != null) {
            designationView.setText(UserSession.getDesignation());
        }

        if (officeNameView != null) {
            officeNameView.setText(UserSession.getOfficeName());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The save path needs a network: without one only an alert is shown; with one a
        // non-cancelable progress dialog goes up before saving.
        if (id == com.facebook.R.id.button) {
            KeyboardUtil.hideKeyBoard(v);
            if (!PhoneNumberFormatter.isNetworkAvailable(this)) {
                AlertDialog.Builder builder = DialogFactory.createDialog(this);
                builder.setTitle(getString(R.string.no_internet_title));
                builder.setMessage(getString(R.string.no_internet_message));
                builder.setNegativeButton(getString(R.string.ok), new DialogActionListener(this, 0));
                builder.create().show();
            } else {
                helper.progressDialog = new ProgressDialog(this);
                helper.progressDialog.setMessage(getString(R.string.updating));
                helper.progressDialog.setCancelable(false);
                helper.progressDialog.show();
                // In Pbx mode the status channel carries the presence hash, so the typed status is
                // not sent; otherwise it is trimmed and sent before the profile save.
                if (!pbxMode) helper.changeStatus(statusView.getText().toString().trim());
                helper.saveProfile(profileNameView.getText().toString().trim());
            }
        } else if (id == R.id.mail_layout) {
            TextInputDialog dialog = new TextInputDialog(helper.activity);
            dialog.headingText = helper.activity.getString(R.string.email);
            // helper.email is refreshed from the session so the dialog opens with the stored
            // address; "mail" sets the dialog's input type.
            dialog.defaultText = helper.email = UserSession.getEmail();
            dialog.inputType = "mail";
            dialog.setOnDismissListener(new HideKeyboardOnDismissListener(dialog));
            dialog.okLabel = helper.activity.getString(R.string.ok);
            dialog.okClickListener = new ProfileEmailClickListener(helper, dialog, 0);
            dialog.cancelLabel = helper.activity.getString(R.string.neverMind);
            dialog.cancelClickListener = new AccountActionClickListener2(dialog, 1);
            dialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper handles the chooser result before the base class sees it.
        helper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // The method returns false even after finishing, so the event is reported as unhandled.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every return to the screen and shows what the session holds at once, before
        // the fetch below answers.
        updateDesignationAndOffice();

        ProfileApi.fetchProfileInfo(new z0_2(this, 2));
    }

    @Override
    public void notifyChanged() {
        sendPresenceUpdateIfChanged();
        // The presence check runs first; the runnable is then posted to the main thread 200 ms
        // later.
        SdkHelper.getMainHandler().postDelayed(
                new MultiActionRunnable(this, 2), 200);
    }

    /** Closes the save dialog the helper may have open. */
    public final void hideProgress() {
        // progressDialog is only created when save passes the network check, so it can still be
        // null here.
        if (helper.progressDialog != null && helper.progressDialog.isShowing()) {
            helper.progressDialog.dismiss();
        }
    }

    /** Shows the stored profile picture again, in place of any unsaved preview. */
    public final void resetProfileImage() {
        ImageUtil.loadFileImage(this, helper.userCode, profileImageView, R.drawable.person);
    }

    /** Shows the profile as the session now holds it (after a fetch from the server). */
    public final void updateViews() {
        // The helper's fields are updated first, so a later save or dialog starts from the fetched
        // values; the hash is recomputed at the end so currentPresenceHash matches them.
        helper.fullName = UserSession.getFullName();
        helper.email = UserSession.getEmail();
        profileNameView.setText(helper.fullName);
        profileNameView.setSelection(profileNameView.getText().length());
        mailView.setText(helper.email);
        statusView.setText(UserSession.getUserStatus());
        updateDesignationAndOffice();
        computePresenceHash();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, EditProfileActivity.class);
        // For the Amber GUI the intent is replaced with one for AmberEditProfileActivity; any
        // other GUI type opens this class.
        if (ScreenGuiConfig.guiType == GuiType.Amber) intent = new Intent(context, AmberEditProfileActivity.class);
        context.startActivity(intent);
    }
}
