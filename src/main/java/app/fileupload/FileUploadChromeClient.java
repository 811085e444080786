/*
 * Feeds a WebView's load progress into the host activity's progress bar, hiding it at 100, and
 * routes file-input requests to a system chooser.
 */
package app.fileupload;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.did.FileUploadWebViewActivity;

public class FileUploadChromeClient extends WebChromeClient {
	public final FileUploadWebViewActivity activity;

	public FileUploadChromeClient(FileUploadWebViewActivity fileUploadWebViewActivity) {
		this.activity = fileUploadWebViewActivity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {

		activity.progressBar.setProgress(newProgress);

		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

		// A still-pending callback is answered with null, as a cancel, before the new one replaces
		// it.
		if (activity.filePathCallback != null) {
			activity.filePathCallback.onReceiveValue(null);
			activity.filePathCallback = null;
		}

		activity.filePathCallback = filePathCallback;

		Intent intent = fileChooserParams.createIntent();

		// Overrides the accept types from the page so any file type can be picked.
		intent.setType("*/*");

		try {
			// The picked files come back through the activity's result handling under request code
			// 100. Returning true tells the WebView the callback will be answered.
			activity.startActivityForResult(intent, 100);
			return true;
		} catch (ActivityNotFoundException e) {
			// Returning false means the callback will not be invoked, so the stored reference is
			// dropped.
			activity.filePathCallback = null;
			Toast.makeText(this.activity, "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
			return false;
		}
	}
}
