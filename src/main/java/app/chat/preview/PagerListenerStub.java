package app.chat.preview;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager's page transformer; it declares no transformation of its own, so each page stays where
 * the pager lays it out.
 */
public final class PagerListenerStub implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // No transformation: the page keeps the pager's layout.
    }
}
