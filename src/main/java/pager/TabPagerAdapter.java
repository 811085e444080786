package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.videoads.CategoriesFragment;
import app.videoads.LatestFragment;
import app.videoads.TopValuedFragment;

/**
 * Pages of the earn-credit screen, in the order of its tabs: latest, top valued, categories.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {
    public final int tabCount;

    public TabPagerAdapter(FragmentManager fragmentManager, int tabCount) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new TopValuedFragment();
            case 2:
                return new CategoriesFragment();
            case 0:
            default:
                return new LatestFragment();
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
