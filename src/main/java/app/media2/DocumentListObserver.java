/*
 * Takes each query result for a DocumentFragment, stores the emitted list as its documents and
 * redraws the whole adapter.
 */
package app.media2;

import androidx.lifecycle.Observer;

import java.util.List;

public final class DocumentListObserver implements Observer {
    public final DocumentFragment fragment;

    public DocumentListObserver(DocumentFragment documentFragment) {
        this.fragment = documentFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DocumentFragment documentFragment = this.fragment;
        // The raw cast expects a List of Message, which is used as is.
        documentFragment.documents = (List) obj;
        documentFragment.adapter.notifyDataSetChanged();
    }
}
