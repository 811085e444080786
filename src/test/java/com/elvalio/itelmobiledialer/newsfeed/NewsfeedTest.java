package com.elvalio.itelmobiledialer.newsfeed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cybtel.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * News feed (F4): the screen the More tab's news feed item opens shows one page per tab, and the
 * first page loads the "all" feed from the news feed setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewsfeedTest {
    @Test
    public void showsTheFeedOfEachTab() {
        NewsfeedActivity activity = Robolectric.buildActivity(NewsfeedActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) activity.viewPager.getAdapter();
        assertEquals(4, pages.getCount());
        Fragment first = (Fragment) pages.instantiateItem(activity.viewPager, 0);
        WebView page = (WebView) first.getView();
        assertEquals(activity.getString(R.string.newsFeedLink) + "/all", shadowOf(page).getLastLoadedUrl());
    }
}
