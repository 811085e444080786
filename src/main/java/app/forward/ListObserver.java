/*
 * One observer class serves two screens, chosen by kind. Kind 0 submits a PagedList to the share
 * activity's otherAdapter. Any other kind replaces the contacts of a dashboard shortcut adapter,
 * fully redraws it, and hides the fragment's root view while the list is empty. target is cast
 * without a check, so it must be the activity or fragment that matches kind.
 */
package app.forward;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.elvalio.itelmobiledialer.chat.forward.ShareFromExternalAppActivity;

import dashboard.DashboardShortcutFragment;
import dashboard.ShortcutAdapter;

import java.util.List;

public final class ListObserver implements Observer {
    public final int kind;

    public ListObserver(Object target, int value) {
        this.kind = value;
        this.target = target;
    }

    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        // kind 0: share activity's paged list; otherwise: dashboard shortcut list
        switch (kind) {
            case 0: {
                ShareFromExternalAppActivity activity =
                        (ShareFromExternalAppActivity) target;
                PagedList list = (PagedList) obj;
                activity.otherAdapter.submitList(list);
                return;
            }
            default: {
                DashboardShortcutFragment fragment = (DashboardShortcutFragment) target;
                List list = (List) obj;
                // An empty list hides the whole shortcut section; once a later list has one entry,
                // the section is shown again.
                if (list.size() == 0) {
                    fragment.rootView.setVisibility(View.GONE);
                } else {
                    fragment.rootView.setVisibility(View.VISIBLE);
                }
                ShortcutAdapter adapter = fragment.adapter;
                adapter.contacts = list;
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
