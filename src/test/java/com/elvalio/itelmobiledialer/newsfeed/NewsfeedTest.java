package com.elvalio.itelmobiledialer.newsfeed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

/**
 * News feed: the news feed screen shows one page per tab, and the first page loads the "all"
 * feed from the news feed setting.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewsfeedTest {
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void showsTheFeedOfEachTab() throws Exception {
        steps = new UserSteps("8801700000001", "secret1");
        steps.logIn("8801700000001", "secret1");
        // The news feed is an item of the More tab, which this build's dashboard has not; it is
        // opened as that item opens it.
        steps.front().startActivity(new Intent(steps.front(), NewsfeedActivity.class));
        NewsfeedActivity feed = steps.waitFor(NewsfeedActivity.class);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) feed.viewPager.getAdapter();
        assertEquals(4, pages.getCount());
        WebView page = (WebView) ((Fragment) pages.instantiateItem(feed.viewPager, 0)).getView();
        assertEquals(feed.getString(R.string.newsFeedLink) + "/all", shadowOf(page).getLastLoadedUrl());
    }
}
