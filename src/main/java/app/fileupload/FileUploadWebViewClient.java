/*
 * Keeps each link navigation inside the same WebView by loading the URL itself and reporting it
 * handled.
 */
package app.fileupload;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvalio.itelmobiledialer.did.FileUploadWebViewActivity;

public class FileUploadWebViewClient extends WebViewClient {

    public FileUploadWebViewClient(FileUploadWebViewActivity fileUploadWebViewActivity) {

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
