package app.newsfeed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.elvalio.itelmobiledialer.newsfeed.NewsfeedWebviewActivity;

/**
 * Moves the screen's progress bar with the page load and hides it when the page is complete.
 */
public class NewsChromeClient extends WebChromeClient {
    public final NewsfeedWebviewActivity activity;

    public NewsChromeClient(NewsfeedWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        activity.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
