package app.badge;

import android.view.View;
import android.widget.TextView;

/**
 * Count badges: the count (with its suffix) shows, and a count of 0 hides the badge.
 */
public class BadgeUtils {

    public static void showCount(int count, String suffix, TextView badge) {
        if (badge == null) {
            return;
        }
        if (count <= 0) {
            badge.setVisibility(View.GONE);
            return;
        }
        badge.setText(count + (suffix == null ? "" : suffix));
        badge.setVisibility(View.VISIBLE);
    }
}
