package app.newsfeed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.newsfeed.NewsfeedWebviewActivity;

/**
 * The news feed's pages, one per tab in the order the layout declares them (all, Bangladesh,
 * international, technology). A page shows its category's feed (the newsFeedLink setting and the
 * category); an article tapped there opens in NewsfeedWebviewActivity.
 */
public class NewsPagerAdapter extends FragmentStatePagerAdapter {
    public static final String[] CATEGORIES = {"all", "bangladesh", "international", "technology"};
    public final int numOfTabs;

    public NewsPagerAdapter(FragmentManager fragmentManager, int numOfTabs) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.numOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        NewsPageFragment page = new NewsPageFragment();
        Bundle args = new Bundle();
        args.putString("category", CATEGORIES[Math.min(position, CATEGORIES.length - 1)]);
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }

    public static class NewsPageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            WebView webView = new WebView(inflater.getContext());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Intent intent = new Intent(view.getContext(), NewsfeedWebviewActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    return true;
                }
            });
            webView.loadUrl(getString(R.string.newsFeedLink) + "/" + requireArguments().getString("category"));
            return webView;
        }
    }
}
