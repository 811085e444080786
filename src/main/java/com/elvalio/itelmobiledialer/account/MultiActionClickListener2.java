/*
 * Serves click handling for six unrelated screens through one class. The action code fixed at
 * construction picks the branch, and target is cast to that branch's screen type. Branches start
 * an image pick, open a confirmation dialog, open a day chooser, move to a gallery, open a
 * previewed file in another app, or start a balance transfer.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.balanceTransfer.BalanceTransferWithOTPActivity;
import com.elvalio.itelmobiledialer.bdWeldeTra.ProfileInfoUpdateWithNidActivity;
import com.elvalio.itelmobiledialer.chat.cameraAndImage.CaptionSetterActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities.FullScreenImageGalleryActivity;
import com.elvalio.itelmobiledialer.chat.preview.ImagePreviewInfo;
import com.elvalio.itelmobiledialer.image.ImagePickerType;
import com.elvalio.itelmobiledialer.util.AppContext;
import app.dialog.DialogFactory;
import app.camera2.StringPair;
import app.chat.preview.ImagePreviewFragment;
import profile.MoreFragment;
import androidx.core.content.FileProvider;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import timber.log.Timber;

public final class MultiActionClickListener2 implements View.OnClickListener {
    /**
     * Must agree with the type of target. For example, action 2 needs a
     * ProfileInfoUpdateWithNidActivity, or the cast throws ClassCastException on click.
     */
    public final int action;

    public final Object target;

    public MultiActionClickListener2(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AlaapMyAccountActivity accountActivity = (AlaapMyAccountActivity) this.target;
                accountActivity.imagePicker.pick(ImagePickerType.ASK_USER);
                return;
            case 1:
                NotificationSettingsActivity settingsActivity = (NotificationSettingsActivity) this.target;
                // Any exception while building or showing the reset confirmation is printed and
                // swallowed, so the tap then does nothing visible. YES goes to
                // ConfirmDialogListener with code 0, and NO to the shared DismissClickListener.
                try {
                    AlertDialog.Builder builder = DialogFactory.createDialog(settingsActivity);
                    builder.setTitle(settingsActivity.getString(R.string.confirm_title));
                    builder.setMessage(settingsActivity.getString(R.string.notification_reset_alert));
                    builder.setPositiveButton("YES", new ConfirmDialogListener(settingsActivity, 0));
                    builder.setNegativeButton("NO", DismissClickListener.INSTANCE);
                    builder.create().show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                ProfileInfoUpdateWithNidActivity nidActivity = (ProfileInfoUpdateWithNidActivity) this.target;
                AlertDialog.Builder builder2 = DialogFactory.createDialog(nidActivity);
                builder2.setTitle("Day");
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(nidActivity, android.R.layout.select_dialog_singlechoice);
                int day = 1;
                // Fills the list with "1" to "31" in order, so list position p stands for day p+1.
                // For example, position 0 is day 1 and position 30 is day 31. The choice goes to
                // DeleteAccountDialogListener with code 1.
                while (day <= 31) {
                    arrayAdapter.add(day + "");
                    day++;
                }
                builder2.setAdapter(arrayAdapter, new DeleteAccountDialogListener(nidActivity, 1));
                builder2.show();
                return;
            case 3:
                CaptionSetterActivity captionActivity = (CaptionSetterActivity) this.target;
                ArrayList<String> arrayList = new ArrayList<>();
                // Only the first string of each StringPair is passed on, as the already-selected
                // paths for the gallery.
                for (StringPair stringPair : captionActivity.mediaItems) {
                    arrayList.add(stringPair.first);
                }
                Intent intent = new Intent(captionActivity, FullScreenImageGalleryActivity.class);
                intent.putStringArrayListExtra("KEY_ALREADY_SELECTED_FILE_PATHS", arrayList);
                captionActivity.startActivity(intent);
                // The caption screen closes after starting the gallery, so going back from the
                // gallery does not return to it.
                captionActivity.finish();
                return;
            case 4:
                ImagePreviewFragment previewFragment = (ImagePreviewFragment) this.target;
                ImagePreviewInfo imagePreviewInfo = previewFragment.previewInfo;
                String filePath = imagePreviewInfo.getFilePath();
                File file = new File(filePath);
                String str = null;
                // The file's URL string is passed to k_2.i, and the result is looked up as an
                // extension in MimeTypeMap. A malformed URL or a null along the way is logged and
                // leaves the type null.
                try {
                    URL url = file.toURI().toURL();
                    String extension = androidx.camera.core.impl.utils.k_2.i(url.toString());
                    str = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                } catch (MalformedURLException e) {
                    Timber.Forest.e(e, "Exception in determineFileMimeType");
                } catch (NullPointerException e2) {
                    Timber.Forest.e(e2, "Exception in determineFileMimeType");
                }
                Timber.Forest forest = Timber.Forest;
                forest.d("File Name " + file.getName() + " Type " + str);
                // A known type opens the file in another app. A null type falls through to the
                // "Can not determine file type" alert below.
                if (str != null) {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                    // The authority is the package name plus ".provider".
                    // FileProvider.getUriForFile needs a provider with that exact authority
                    // configured for this file's location.
                    String authority = AppContext.getInstance().context.getPackageName() + ".provider";
                    Uri fileUri = FileProvider.getUriForFile(AppContext.getInstance().context, authority, file);
                    forest.d("openDocument: fileUri " + fileUri);
                    viewIntent.setDataAndType(fileUri, str);
                    // setFlags replaces any earlier flags. The read grant lets the receiving app
                    // open the content URI without file access of its own.
                    viewIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        previewFragment.startActivity(viewIntent);
                    } catch (ActivityNotFoundException e) {
                        Timber.e(e, "No app found to open file type %s", str);
                    }
                    return;
                }
                AlertDialog.Builder builder3 = DialogFactory.createDialog(previewFragment.requireContext());
                builder3.setMessage("Can not determine file type").setNeutralButton("OK", null);
                forest.d("Showing alert dialog:  can not determine file type");
                builder3.create().show();
                return;
            default:
                // Every action code outside 0 to 4 lands here, so target must be a MoreFragment.
                MoreFragment moreFragment = (MoreFragment) this.target;
                Context context = moreFragment.getContext();
                moreFragment.startActivity(new Intent(context, BalanceTransferWithOTPActivity.class));
                return;
        }
    }
}
