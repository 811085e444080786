/*
 * Shows a web page in a full-screen WebView under a toolbar title, loaded by GET or, when form
 * data was passed, by POST. The two static start methods pack the URL, title and zoom flag into
 * the launching Intent, along with either URL parameters or encoded form data. onCreate reads
 * these back into fields, falling back to the last URL and the app name, then configures and loads
 * the WebView. The up button closes the screen.
 */
package com.elvalio.itelmobiledialer.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.service.DialerService;

import java.util.HashMap;

import org.apache.http.util.EncodingUtils;

import timber.log.Timber;

public class WebViewActivity extends AppCompatActivity {

    /**
     * Static, so it keeps the URL of the last launch; a launch without a "url" extra reuses it, or
     * apiBaseUrl if none came before.
     */
    public static String currentUrl = DialerService.apiBaseUrl;
    public String pageTitle;
    /**
     * Stays false unless the launch carries a zoomEnable extra.
     */
    public boolean zoomEnabled;
    public byte[] postData = null;
    public ProgressBar progressBar;
    public String urlParameters = null;

    /**
     * Joins pairs as key=value separated by &, in the HashMap's iteration order, then turns spaces
     * into %20 and encodes as UTF-8; e.g. {name: "a b"} gives the bytes of name=a%20b. A null map
     * gives null, while an empty map gives an empty, non-null array.
     */
    public static byte[] encodeFormData(HashMap<String, String> formData) {

        if (formData == null) return null;

        StringBuilder urlBuilder = new StringBuilder();
        for (String key : formData.keySet()) {

            urlBuilder
                    .append(key)
                    .append("=")
                    .append(formData.get(key))
                    .append("&");
        }

        // drop the trailing "&"
        if (urlBuilder.length() > 0) urlBuilder.deleteCharAt(urlBuilder.length() - 1);
        String url = urlBuilder.toString();
        url = url.replaceAll(" ", "%20");

        return EncodingUtils.getBytes(url, "UTF8");
    }

    /**
     * onCreate appends urlParameters to the URL as plain text with no separator, so the caller
     * supplies any leading ? or &.
     */
    public static void startWithUrlParameters(Context context,
                                              String url,
                                              HashMap<String, String> formData,
                                              String urlParameters,
                                              String title,
                                              boolean zoomEnable) {

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("zoomEnable", zoomEnable);
        intent.putExtra("urlParameters", urlParameters);
        byte[] postData = encodeFormData(null);

        if (postData != null) {

            intent.putExtra("postData", postData);
        }

        context.startActivity(intent);
    }

    /**
     * Form data, when given, makes onCreate POST it to the URL instead of loading it by GET.
     */
    public static void startWithPostData(Context context,
                                         String url,
                                         HashMap<String, String> formData,
                                         String title,
                                         boolean zoomEnable) {

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("zoomEnable", zoomEnable);
        byte[] postData = encodeFormData(formData);

        if (postData != null) {

            intent.putExtra("postData", postData);
        }

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra("url")) {

            currentUrl = getIntent().getStringExtra("url");
        }

        if (getIntent().hasExtra("title")) {

            pageTitle = getIntent().getStringExtra("title");
        } else {

            pageTitle = getString(R.string.app_name);
        }

        if (getIntent().hasExtra("zoomEnable")) {

            zoomEnabled = getIntent().getBooleanExtra("zoomEnable", true);
        }

        if (getIntent().hasExtra("postData")) {

            postData = getIntent().getByteArrayExtra("postData");
        }

        if (getIntent().hasExtra("urlParameters")) {

            urlParameters = getIntent().getStringExtra("urlParameters");
        }

        Timber.i("url = " + currentUrl);
        Timber.i("post data size " +
                        (postData != null ? postData.length : "post data is null"));
        setContentView(R.layout.activity_web_view);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setProgress(0);
        ToolbarHelper.setupToolbar(this, pageTitle, true);
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // JavaScript, file access and script-opened windows are all switched on for every page
        // this screen shows.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewActivityClient(this));
        webView.setWebChromeClient(new WebViewActivityChromeClient(this));

        // Post data wins: when present, the page is POSTed and urlParameters is ignored; otherwise
        // a GET loads the URL, with urlParameters appended when set.
        if (postData == null) {

            if (urlParameters != null) {

                Timber.i("Loading url " + currentUrl + urlParameters);
                webView.loadUrl(currentUrl + urlParameters);
            } else {

                webView.loadUrl(currentUrl);
            }
        } else {

            webView.postUrl(currentUrl, postData);
        }

        // Returning true consumes each long press, so the WebView's own long-press handling does
        // not run; disabling long-clicks and haptic feedback backs this up.
        webView.setOnLongClickListener(v -> true);
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's home arrow closes this screen instead of navigating up.
        if (item.getItemId() == android.R.id.home) {

            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
