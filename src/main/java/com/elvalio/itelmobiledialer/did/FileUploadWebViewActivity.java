/*
 * Hosts a WebView that loads a page given by the "url" extra and lets that page pick files for
 * upload. Page and chrome events go to FileUploadWebViewClient and FileUploadChromeClient, which
 * receive this activity. The pending file chooser callback is held in filePathCallback, and
 * onActivityResult hands the chosen files back to the page and then clears it. Long presses on the
 * page are consumed and give no haptic feedback, and the toolbar's home button closes the screen.
 */
package com.elvalio.itelmobiledialer.did;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.fileupload.FileUploadChromeClient;
import app.fileupload.FileUploadWebViewClient;
import app.fileupload.LongPressConsumer;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

public class FileUploadWebViewActivity extends AppCompatActivity {
    /**
     * Pending chooser callback; answered once in onActivityResult for request code 100 and then
     * set to null.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public ProgressBar progressBar;
    /**
     * Static, so it outlives the activity: an intent without a "url" extra loads the URL left by a
     * previous instance.
     */
    public static String url;
    /**
     * Stays false when the intent lacks "zoomEnable", so built-in zoom controls are off by
     * default.
     */
    public boolean zoomEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title;
        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
        }
        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        } else {
            title = getString(R.string.app_name);
        }
        if (getIntent().hasExtra("zoomEnable")) {
            zoomEnabled = getIntent().getBooleanExtra("zoomEnable", true);
        }

        setContentView(R.layout.activity_fileupload_web_view);
        ToolbarHelper.setup(this, "DID", true);



        progressBar = findViewById(R.id.progressBar);
        progressBar.setProgress(0);

        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowContentAccess(true);

        // Both clients are attached before loadUrl so the first page's events reach them.
        webView.setWebViewClient(new FileUploadWebViewClient(this));
        webView.setWebChromeClient(new FileUploadChromeClient(this));
        webView.loadUrl(url);

        // prevent webView long click action
        webView.setOnLongClickListener(LongPressConsumer.INSTANCE);
        // prevent webView long click action
        webView.setLongClickable(false);
        // prevent webView long click action
        webView.setHapticFeedbackEnabled(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (filePathCallback == null) return;

            // parseResult turns the chooser's result code and data intent into the Uri array the
            // page expects; its result is passed on even after a cancelled pick, so the page's
            // file input is answered either way.
            Uri[] result = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            filePathCallback.onReceiveValue(result);
            // Cleared so a later result for code 100 is not delivered to a callback that was
            // already answered.
            filePathCallback = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the toolbar's up arrow sends.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
