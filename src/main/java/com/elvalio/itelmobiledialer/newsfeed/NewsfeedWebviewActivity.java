/*
 * Shows one web page in an in-app WebView under a toolbar. The URL, title and zoom flag come from
 * the launching intent's extras. The URL is kept in a static field, so it is shared by all
 * instances, and a launch without a "url" extra loads whatever an earlier launch stored. Loading
 * is handled by the news web and chrome clients, both of which are given this activity, and long
 * presses on the page are turned off.
 */
package com.elvalio.itelmobiledialer.newsfeed;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import app.newsfeed.NewsChromeClient;
import app.newsfeed.NewsLongClickListener;
import app.newsfeed.NewsWebViewClient;

public class NewsfeedWebviewActivity extends AppCompatActivity {

    public static String url;
    public String title;
    public boolean zoomEnabled;

    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Getting url
        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
        }
        //Getting title
        if(getIntent().hasExtra("title")){
            title = getIntent().getStringExtra("title");
        }else{
            // Without a "title" extra the toolbar shows the app name.
            title = getString(R.string.app_name);
        }
        //Getting zoom enabling status
        if(getIntent().hasExtra("zoomEnable")){
            zoomEnabled = getIntent().getBooleanExtra("zoomEnable", true);
        }

        setContentView(R.layout.activity_newsfeed_webview);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The bar starts empty before any page is requested.
        progressBar.setProgress(0);

        ToolbarHelper.setup(this, title, true);

        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Page scripts, DOM storage and script-opened windows are allowed, while file access is
        // switched off.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        NewsWebViewClient newsWebViewClient = new NewsWebViewClient(this);
        webView.setWebViewClient(newsWebViewClient);

        NewsChromeClient newsChromeClient = new NewsChromeClient(this);
        webView.setWebChromeClient(newsChromeClient);

        // Both clients are attached before this call, so they receive the callbacks for the first
        // page load.
        webView.loadUrl(url);

        // The listener, the non-long-clickable flag and the disabled haptics together stop
        // long-press handling on the page.
        webView.setOnLongClickListener(NewsLongClickListener.INSTANCE);
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the screen; any other item goes to the superclass.
        if (id == android.R.id.home){
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
