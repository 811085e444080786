/*
 * One click handler class shared by several unrelated screens. The action code given at
 * construction picks a branch, and target is cast to the type that branch expects, so a mismatched
 * pair fails with ClassCastException. The branches open the language dialog, offer a year picker,
 * start Dropbox linking or the Dropbox chooser, open a video's file in another app, open the
 * package screen, or deliver the contact picker's result.
 */
package com.elvalio.itelmobiledialer.account;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;

import com.dropbox.chooser.android.DbxChooser;
import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.android.AuthActivity;
import com.dropbox.client2.session.TokenPair;
import com.elvalio.itelmobiledialer.bdWeldeTra.ProfileInfoUpdateWithNidActivity;
import com.elvalio.itelmobiledialer.chat.preview.VideoPlayerActivity;
import com.elvalio.itelmobiledialer.dialogues.LanguageDialogActivity;
import com.elvalio.itelmobiledialer.packageselection.PackageHomeActivity;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import app.chat.handlers.ChatWindowFragment;
import app.dialog.DialogFactory;
import app.dropbox.AppKeySession;
import app.dropbox.SecurityAlertOkListener;
import app.weldetra.ui.DialogOptionClickListener;
import androidx.core.content.FileProvider;
import profile.MoreFragment;

import java.io.File;
import java.net.MalformedURLException;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public final class MiscClickListener implements View.OnClickListener {

	public final int action;
	public final Object target;

	public MiscClickListener(Object target, int action) {
		this.action = action;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0: {
				AlaapSettingsFragment alaapSettingsFragment = (AlaapSettingsFragment) target;
				AlaapSettingsFragment.Companion companion = AlaapSettingsFragment.Companion;
				alaapSettingsFragment.launchActivity(LanguageDialogActivity.class);
				break;
			}
			case 1:
				ProfileInfoUpdateWithNidActivity that = (ProfileInfoUpdateWithNidActivity) target;
				Objects.requireNonNull(that);
				androidx.appcompat.app.AlertDialog.Builder dialogBuilder = DialogFactory.createDialog(that);
				dialogBuilder.setTitle("Year");
				// The list holds the years 1900 to 2020 inclusive, 121 rows in ascending order.
				// The chosen row is handled by DialogOptionClickListener with code 0.
				final ArrayAdapter<String> arrayYear = new ArrayAdapter<>(that, android.R.layout.select_dialog_singlechoice);
				for (int i = 1900; i <= 2020; i++) {
					arrayYear.add("" + i);
				}
				dialogBuilder.setAdapter(arrayYear, new DialogOptionClickListener(that, 0));
				dialogBuilder.show();
				break;
			case 2: {
				// i3 becomes 1 only when the app key and the manifest pass the checks below, and 0
				// otherwise.
				int i3;
				// Set once exactly one activity of this app handles the auth scheme
				int i4 = 0;
				ChatWindowFragment that2 = (ChatWindowFragment) target;
				AppKeySession appKeySession = that2.getSession();
				that2.dropboxApi = new DropboxAPI<>(appKeySession);
				// Keys that still begin with CHANGE are treated as not configured, and no Dropbox
				// call follows.
				if (that2.appKey.startsWith("CHANGE") || that2.appSecret.startsWith("CHANGE")) {
					Timber.e("Dropbox api key problem");
					i3 = 0;
				} else {
					Intent testIntent = new Intent("android.intent.action.VIEW");
					String scheme = "db-" + that2.appKey;
					testIntent.setData(Uri.parse(scheme + "://1/test"));
					if (that2.getActivity().getPackageManager().queryIntentActivities(testIntent, 0).size() != 0) {
						i3 = 1;
					} else {
						Timber.e("Manifest is not set up correctly");
						i3 = 0;
					}
				}
				if (i3 == 0) {
					ToastUtil.showToast("Dropbox is not set properly");
				} else {
					AppKeySession appKeySession2 = that2.getSession();
					// Authentication starts only when both b and c of the session are null;
					// otherwise the chooser branch runs.
					if ((appKeySession2.b == null && appKeySession2.c == null)) {
						that2.authStarted = true;
						com.dropbox.client2.session.a session = (AppKeySession) that2.dropboxApi.a;
						Context activity = that2.getActivity();
						TokenPair token = session.a;
						String key = token.key;
						AuthActivity.c_2 authHelper = AuthActivity.i;
						Intent testIntent2 = new Intent("android.intent.action.VIEW");
						String scheme2 = "db-" + key;
						testIntent2.setData(Uri.parse(scheme2 + "://1/connect"));
						// Builds the db-<key>://1/connect URI from the token's key and looks up
						// which activities handle it.
						List<ResolveInfo> resolveInfos = activity.getPackageManager().queryIntentActivities(testIntent2, 0);
						// Having no handler is treated as a setup error and throws, so the click
						// crashes instead of failing quietly.
						if (resolveInfos == null || resolveInfos.size() == 0) {
							throw new IllegalStateException("URI scheme in your app's manifest is not set up correctly. You should have a " + AuthActivity.class.getName() + " with the scheme: " + scheme2);
						} else {

							// More than one handler means another app claims the same scheme.
							// Linking is refused with an alert, and i4 stays 0.
							if (resolveInfos.size() > 1) {
								AlertDialog.Builder builder = new AlertDialog.Builder(activity);
								builder.setTitle("Security alert");
								builder.setMessage("Another app on your phone may be trying to pose as the app you are currently using. The malicious app can't access your account, but linking to Dropbox has been disabled as a precaution. Please contact support@dropbox.com.");
								builder.setPositiveButton("OK", new SecurityAlertOkListener());
								builder.show();
							} else {
								ResolveInfo resolveInfo = resolveInfos.get(0);
								// With exactly one handler, that handler must belong to this app's
								// package, or an IllegalStateException is thrown.
								if (resolveInfo == null || resolveInfo.activityInfo == null || !activity.getPackageName().equals(resolveInfo.activityInfo.packageName)) {
									throw new IllegalStateException("There must be a " + AuthActivity.class.getName() + " within your app's package registered for your URI scheme (" + scheme2 + "). However, it appears that an activity in a different package is registered for that scheme instead. If you have multiple apps that all want to use the same accesstoken pair, designate one of them to do authentication and have the other apps launch it and then retrieve the token pair from it.");
								}
								i4 = 1;
							}
							// Only the case with a single handler in this app's own package
							// reaches here with i4 set, and only then is the auth activity
							// started.
							if (i4 != 0) {
								AuthActivity.e(token.key, null, null, null);
								activity.startActivity(new Intent(activity, AuthActivity.class));
							}
						}
					} else {
						// A session whose b or c is already set skips linking. It opens the
						// Dropbox chooser for file content, using the fragment's chooser host and
						// request code.
						Timber.d("dhuktase" + that2.authStarted);
						if (that2.dropboxApi != null) {
							Timber.d("dhuktase2");
							DbxChooser chooser = that2.dbxChooser;
							DbxChooser.ResultType type = DbxChooser.ResultType.FILE_CONTENT;
							Objects.requireNonNull(chooser);
							if (type == null) {
								throw new IllegalArgumentException("An app key must be supplied.");
							}
							chooser.a = type.action;
							chooser.a(that2.chooserHost, that2.chooserRequestCode);
						}
					}
				}
				break;
			}
			case 3: {
				VideoPlayerActivity that3 = (VideoPlayerActivity) target;
				// Nothing happens when no file path is set.
				if (that3.filePath != null) {
					File file3 = new File(that3.filePath);
					String fileMIme = null;
					try {
						String extension = androidx.camera.core.impl.utils.k_2.i(file3.toURI().toURL().toString());
						// An unknown extension, a malformed URL or a null during the lookup leaves
						// fileMIme null, which leads to the error dialog below.
						fileMIme = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
					} catch (MalformedURLException e) {
						Timber.e("Exception in determineFileMimeType");
						e.printStackTrace();
					} catch (NullPointerException e2) {
						e2.printStackTrace();
						Timber.e("Exception in determineFileMimeType");
					}
					Timber.d("File Name " + file3.getName() + " Type " + fileMIme);
					if (fileMIme != null) {
						Intent intent2 = new Intent("android.intent.action.VIEW");
						// The content URI uses the authority <package>.provider, which must match
						// a FileProvider declared by this app. FLAG_GRANT_READ_URI_PERMISSION lets
						// the receiving app read the file.
						String authority = AppContext.getInstance().context.getPackageName() + ".provider";
						Uri fileUri = FileProvider.getUriForFile(AppContext.getInstance().context, authority, file3);
						Timber.d("openDocument: fileUri " + fileUri);
						intent2.setDataAndType(fileUri, fileMIme);
						intent2.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						try {
							that3.startActivity(intent2);
						} catch (ActivityNotFoundException e) {
							Timber.e(e, "No app found to open file type %s", fileMIme);
						}
						return;
					}
					// Reached only when the MIME type could not be found. The dialog's single OK
					// button just closes it.
					androidx.appcompat.app.AlertDialog.Builder errorDialog = DialogFactory.createDialog(that3);
					errorDialog
							.setMessage("Can not determine file type")
							.setNeutralButton("OK", null);
					Timber.d("Showing alert dialog: can not determine file type");
					errorDialog.create().show();
				}
				break;
			}
			case 4: {
				MoreFragment that4 = (MoreFragment) target;
				Context context = that4.getContext();
				// Starts the package screen from the fragment's context; getContext returns null
				// if the fragment is not attached.
				context.startActivity(new Intent(context, PackageHomeActivity.class));
				break;
			}
			// Every code above 4 ends here, so any unexpected code also casts target to
			// ContactPickerActivity.
			default: {
				((ContactPickerActivity) target).deliver();
				break;
			}
		}
	}
}
