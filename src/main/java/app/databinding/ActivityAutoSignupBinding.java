package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Automatic sign-up screen: progress while waiting, then the status line.
 */
public abstract class ActivityAutoSignupBinding extends ViewDataBinding {
    public final ProgressBar ldProgress;
    public final LinearLayout llStatus;
    public final TextView tvStatus;

    protected ActivityAutoSignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar ldProgress,
            LinearLayout llStatus,
            TextView tvStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ldProgress = ldProgress;
        this.llStatus = llStatus;
        this.tvStatus = tvStatus;
    }
}
