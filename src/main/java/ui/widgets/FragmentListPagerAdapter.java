/*
 * Pager adapter backed by a public list of fragments whose order sets the pages; it also tracks
 * the page currently shown in currentFragment.
 */
package ui.widgets;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Callers fill this list; the page count and each page come straight from it.
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();

	public Fragment currentFragment = null;
	public FragmentListPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	// Remembers the fragment that is currently shown
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// Updated only when the shown fragment changes; it stays null until the pager first
		// reports a primary item.
		if (currentFragment != object) {
			currentFragment = ((Fragment) object);
		}
		super.setPrimaryItem(container, position, object);
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

}
