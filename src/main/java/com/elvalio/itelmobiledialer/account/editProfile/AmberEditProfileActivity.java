/*
 * Lets the user view and edit their profile in a data-bound layout. onCreate hands the bound views
 * to an EditProfileHelper and fills them from that helper's fields. The public methods that take a
 * View open dialogs or the image chooser through the helper, and the dialog listeners they create
 * receive the same helper. save pushes the status into UserSession, then asks the helper to save
 * the typed name. Chooser results come back through onActivityResult, which forwards them to the
 * helper.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.EditProfileDialogClickListener;
import com.elvalio.itelmobiledialer.account.AccountActionClickListener2;
import com.elvalio.itelmobiledialer.account.LoginPageClickListener;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.KeyboardUtil;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import java.util.ArrayList;

import app.databinding.ProfileBaseBinding;
import app.dialog.DialogFactory;
import app.dialogs.TextInputDialog;
import imagelist.ImageListAdapter;
import imagelist.ImageListItem;
import logging.ContactLogger;
import app.account2.UserSession;

public class AmberEditProfileActivity extends BaseActivity {
	public static final int defaultMode = 0;
	public EditProfileHelper helper;
	public ProfileBaseBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.edit_profile_layout_amber);
		// The helper's view fields are set from the binding right after it is built, and every
		// later handler goes through this helper, so all of it must be in place before any click
		// can arrive.
		helper = new EditProfileHelper(this);
		helper.profileImageView = binding.avatar;
		helper.emailTextView = binding.detailThree;
		helper.nationalityTextView = binding.detailOne;
		helper.nidImageView = binding.badge;
		helper.statusTextView = binding.detailTwo;

		ToolbarHelper.setUpToolbar(this, getString(R.string.editProfile), true);
		// detailThree shows the full name here and is also the field save reads back as the name
		// to store.
		binding.detailThree.setText(helper.fullName);
		binding.subtitle.setText(helper.phoneNumber);
		binding.title.setText(helper.address);
		binding.detailOne.setText(helper.nationalityId);
		binding.detailTwo.setText(helper.statusText);
		// The avatar is loaded by user code and the badge by the stored NID image path, each with
		// its own fallback drawable.
		ImageUtil.loadFileImage(this, helper.userCode, binding.avatar, R.drawable.person);
		ImageUtil.loadFileImage(this, helper.nidImagePath, binding.badge, R.drawable.ic_nid);
	}

	public void save(View view) {
		KeyboardUtil.hideKeyBoard(view);
		// Without a network, nothing is saved and no progress dialog appears; the user only gets
		// an alert.
		if (!PhoneNumberFormatter.isNetworkAvailable(this)) {
			AlertDialog.Builder builder = DialogFactory.createDialog(this);
			builder.setTitle(getString(R.string.no_internet_title));
			builder.setMessage(getString(R.string.no_internet_message));
			builder.setNegativeButton(getString(R.string.ok), new EditProfileDialogClickListener(this, 1));
			builder.create().show();
		} else {
			helper.progressDialog = new ProgressDialog(this);
			helper.progressDialog.setMessage(getString(R.string.updating));
			// The dialog is kept on the helper rather than in a local variable, so code outside
			// this method can dismiss it, and it is non-cancelable so the user cannot back out
			// mid-save.
			helper.progressDialog.setCancelable(false);
			helper.progressDialog.show();
			String status = helper.status;
			// The status is written and logged when it differs from the session's or is empty:
			// session "Busy" with helper "Busy" skips both, while "" writes and logs even if the
			// session already holds "".
			if (!UserSession.getStatus().equals(status) || status.equals("")) {
				UserSession.setStatus(status);
				ContactLogger.log("changestatus");
			}
			// The text is trimmed so leading or trailing spaces typed in the field are not saved
			// with the name.
			helper.saveProfile(binding.detailThree.getText().toString().trim());
		}
	}

	public void editFullName(View v) {
		TextInputDialog dialog = new TextInputDialog(helper.activity);
		dialog.headingText = helper.activity.getString(R.string.full_name);
		// The helper's name is refreshed from the session first, so the dialog starts from the
		// stored value rather than an unsaved edit.
		dialog.defaultText = helper.fullName = UserSession.getFullName();
		dialog.setOnDismissListener(new KeyboardHidingDismissListener(dialog));
		dialog.okLabel = helper.activity.getString(R.string.ok);
		dialog.okClickListener = new ProfileNameClickListener(helper, dialog, 0);
		dialog.cancelLabel = helper.activity.getString(R.string.neverMind);
		dialog.cancelClickListener = new LoginPageClickListener(dialog, 1);
		dialog.show();
	}

	public void changeImage(View v) {
		helper.showImageChooser(EditProfileHelper.ImageUploadType.PROFILE_PICTURE);
	}

	public void changeNidImage(View view) {
		helper.showImageChooser(EditProfileHelper.ImageUploadType.NID_IMAGE);
	}

	public void changeNID(final View view) {
		TextInputDialog dialog = new TextInputDialog(helper.activity);
		dialog.headingText = helper.activity.getString(R.string.enterNid);
		// As with the name, the NID default comes fresh from the session; "number" limits the
		// dialog's input type.
		dialog.defaultText = helper.nationalityId = UserSession.getNationalityId();
		dialog.inputType = "number";
		dialog.setOnDismissListener(new HideKeyboardOnDismissListener(dialog));
		dialog.okLabel = helper.activity.getString(R.string.ok);
		dialog.okClickListener = new NidConfirmListener(helper, dialog, 0);
		dialog.cancelLabel = helper.activity.getString(R.string.neverMind);
		dialog.cancelClickListener = new AccountActionClickListener2(dialog, 1);
		dialog.show();
	}

	public void changePresenceStatus(View view) {
		ArrayList<ImageListItem> items = new ArrayList<>();
		items.add(new ImageListItem(helper.activity.getString(R.string.online), R.drawable.online_round));
		items.add(new ImageListItem(helper.activity.getString(R.string.away), R.drawable.ic_away_round));
		items.add(new ImageListItem(helper.activity.getString(R.string.busy), R.drawable.ic_busy_round));
		items.add(new ImageListItem(helper.activity.getString(R.string.offline), R.drawable.offline_round));
		ImageListAdapter adapter = new ImageListAdapter(helper.activity, items, true, R.color.black, false);
		AlertDialog.Builder builder = DialogFactory.createDialog(helper.activity);
		// AlertDialog passes the tapped index to the listener, so the order the four items were
		// added in (online, away, busy, offline) is what that index refers to.
		builder.setAdapter(adapter, new PresenceStatusClickListener(helper, 0));
		builder.create().show();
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
}
