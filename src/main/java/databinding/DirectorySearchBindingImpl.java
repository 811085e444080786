package databinding;

import android.view.View;
import android.widget.TextView;

import com.cybtel.app.R;

/**
 * The directory search fragment's views (fragment_directory_search), looked up once from the
 * inflated root. The layout binds no expressions.
 */
public class DirectorySearchBindingImpl extends DirectorySearchBinding {
    public long dirtyFlags = -1L;

    public DirectorySearchBindingImpl(View root) {
        super(null, root, 0, root.findViewById(R.id.progressView), root.findViewById(R.id.emptyView),
                (TextView) root.findViewById(R.id.emptyMessage));
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
