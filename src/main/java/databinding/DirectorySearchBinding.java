package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Directory search screen: the progress shown while a search runs, and the empty view with its
 * message when nothing is found (FragmentLiveDataObserver switches them).
 */
public abstract class DirectorySearchBinding extends ViewDataBinding {
    public final View progressView;
    public final View emptyView;
    public final TextView emptyMessage;

    protected DirectorySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View progressView, View emptyView, TextView emptyMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressView = progressView;
        this.emptyView = emptyView;
        this.emptyMessage = emptyMessage;
    }
}
