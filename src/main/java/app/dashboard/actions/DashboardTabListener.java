/*
 * Keeps a bottom navigation bar and the activity's tab layout in step. Picking a bar item selects
 * the matching calls, chats or contacts tab.
 */
package app.dashboard.actions;

import android.view.MenuItem;

import com.cybtel.app.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elvalio.itelmobiledialer.dashboard.DogDashboardActivity;

public final class DashboardTabListener implements
        BottomNavigationView.OnNavigationItemSelectedListener {
    public final DogDashboardActivity activity;

    public DashboardTabListener(DogDashboardActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true makes the bar show the item as selected. Returning false for any other id
     * leaves the bar's current selection unchanged.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.call_tab) {
            // The second argument asks the tab layout to move its indicator to the new tab.
            activity.tabLayout.selectTab(activity.callsTab,
                    true);
            return true;
        } else if (menuItem.getItemId() == R.id.chat_tab) {
            activity.tabLayout.selectTab(activity.chatsTab, true);
            return true;
        } else if (menuItem.getItemId() == R.id.contact_tab) {
            activity.tabLayout.selectTab(activity.contactsTab, true);
            return true;
        } else {
            return false;
        }
    }
}
