/*
 * Resumes a DocumentFragment whose loading was deferred. A grant hides the prompt and starts the
 * query; a rejection leaves everything unchanged.
 */
package app.media2;

import android.view.View;
import app.permissions.PermissionCallback;

public class DocumentPermissionCallback implements PermissionCallback {
    public final DocumentFragment fragment;

    public DocumentPermissionCallback(DocumentFragment documentFragment) {
        this.fragment = documentFragment;
    }

    @Override
    public void onPermissionGranted() {
        DocumentFragment documentFragment = this.fragment;
        // Needs the fragment's view to exist, because emptyView is set in onCreateView.
        documentFragment.emptyView.setVisibility(View.GONE);
        documentFragment.loadData();
    }

    @Override
    public void onPermissionRejected() {
    }
}
