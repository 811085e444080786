/*
 * Click handler that opens the previewed file in another app. It derives a MIME type from the
 * file's URL. If a type is found, it wraps the file in a FileProvider content URI and starts a
 * view intent with read permission; if none is found, it shows an alert instead. When no app can
 * handle the intent, the failure is only logged.
 */
package app.chat.preview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.h0_2;
import androidx.camera.core.impl.utils.k_2;

import app.dialog.DialogFactory;
import androidx.core.content.FileProvider;
import app.util.ContextStrings;

import com.elvalio.itelmobiledialer.chat.preview.ImagePreviewActivity;
import com.elvalio.itelmobiledialer.util.AppContext;

import java.io.File;
import java.net.MalformedURLException;
import java.util.Objects;

import timber.log.Timber;

public class OpenFileClickListener implements View.OnClickListener {
    public final ImagePreviewActivity activity;

    public OpenFileClickListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View it) {
        ImagePreviewActivity activity = this.activity;
        File file = new File(activity.filePath);
        Objects.requireNonNull(activity);
        String mimeType = null;
        try {
            // Any caught exception while building the URL or looking up the type leaves mimeType
            // null, which sends control to the alert branch below. The lookup also returns null
            // for an extension the platform map does not know.
            String extension = k_2.i(file.toURI().toURL().toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        } catch (MalformedURLException e) {
            Timber.e("Exception in determineFileMimeType");
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
            Timber.e("Exception in determineFileMimeType");
        }

        Timber.d(android.support.v4.media.e_2.f("File Name ").append(file.getName()).append(" Type ")
                .append(mimeType).toString());

        if (mimeType != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            StringBuilder builder = new StringBuilder();
            // The authority must match a FileProvider the app declares, and the file must lie
            // under that provider's configured paths. Otherwise getUriForFile throws
            // IllegalArgumentException, which this method does not catch.
            String authority = ContextStrings.buildAuthority(AppContext.getInstance().context, builder, ".provider");
            Uri uriForFile = FileProvider.getUriForFile(AppContext.getInstance().context, authority, file);
            Timber.d(h0_2.a("openDocument: fileUri ", uriForFile));
            intent.setDataAndType(uriForFile, mimeType);
            // Lets the receiving app read the content URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Timber.e(e, "No app found to open file type %s", mimeType);
            }
        } else {
            // The neutral button has no listener, so pressing OK only dismisses the dialog.
            AlertDialog.Builder dialogBuilder = DialogFactory.createDialog(activity);
            dialogBuilder.setMessage("Can not determine file type").setNeutralButton("OK", null);
            Timber.d("Showing alert dialog: can not determine file type");
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
        }
    }
}
