// Stand-in for the pull-from-bottom refresh layout android.support.library21.custom (not served by
// any registry here): the AndroidX SwipeRefreshLayout, which the app only starts and stops.
package android.support.library21.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshLayoutBottom extends SwipeRefreshLayout {
    /** The listener type the app's classes name; they call nothing on it. */
    public interface g_2 {
    }

    public SwipeRefreshLayoutBottom(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
