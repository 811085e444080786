/*
 * Takes each result for a LinkFragment, stores the emitted list as its links and redraws the whole
 * adapter. That adapter must be set before the first emission.
 */
package app.media2;

import androidx.lifecycle.Observer;

import java.util.List;

public final class MediaListObserver implements Observer {
    public final LinkFragment fragment;

    public MediaListObserver(LinkFragment linkFragment) {
        this.fragment = linkFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LinkFragment linkFragment = this.fragment;
        linkFragment.links = (List) obj;
        linkFragment.adapter.notifyDataSetChanged();
    }
}
