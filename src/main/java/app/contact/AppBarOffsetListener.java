/*
 * Switches the contact details app bar and toolbar backgrounds as the app bar collapses. It uses
 * the distance left before full collapse and how far that distance moved since the last callback,
 * which is kept in the activity's previousOffset.
 */
package app.contact;

import com.cybtel.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity;

public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final ContactDetailsActivity activity;

    /**
     * -1 marks "not yet read"; the first callback replaces it with the total scroll range, and it
     * never changes after that.
     */
    public int lastOffset = -1;

    public AppBarOffsetListener(ContactDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (lastOffset == -1) lastOffset = appBarLayout.getTotalScrollRange();

        // verticalOffset runs from 0 down to minus the range, e.g. range 400 and offset -300 give
        // 100, which is below 140 and so gives the toolbar its background.
        int totalOffset = lastOffset + verticalOffset;
        int diffOffset = totalOffset - activity.previousOffset;

        if (totalOffset == 0) {
            appBarLayout.setBackground(activity.getResources().getDrawable(R.drawable.app_bar_bg));
        } else if (diffOffset < -50 || totalOffset < 140) {
            activity.toolbar.setBackground(activity.getResources().getDrawable(R.drawable.app_bar_bg));
        } else if (diffOffset > 0) {
            activity.toolbar.setBackground(null);
        }

        activity.previousOffset = totalOffset;
    }
}
