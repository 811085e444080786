/*
 * Observes values for two screens, with the kind code fixed at construction choosing which. Kind 0
 * shows or hides the chat list's SMS unread badge; any other kind passes a paged list of recent
 * items to the share screen's adapter. As elsewhere, the target and value must match the types the
 * kind expects, or the cast fails.
 */
package app.chatui;

import android.view.View;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.elvalio.itelmobiledialer.chat.forward.ShareFromExternalAppActivity;

import java.util.Objects;

public final class ValueObserver implements Observer {
    public final int kind;
    public final Object target;

    public ValueObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ChatListFragment fragment = (ChatListFragment) target;
                Integer num = (Integer) obj;
                Objects.requireNonNull(fragment);
                // The SMS badge is shown only for a
                // non-zero count.
                if (num.intValue() != 0) {
                    fragment.smsBadgeView.setVisibility(View.VISIBLE);
                    fragment.smsBadgeView.setText(num.toString());
                    return;
                }
                fragment.smsBadgeView.setVisibility(View.GONE);
                return;
            default:
                ShareFromExternalAppActivity shareFromExternalAppActivity = (ShareFromExternalAppActivity) target;
                // The adapter receives the whole PagedList in place of its current one.
                shareFromExternalAppActivity.recentAdapter.submitList((PagedList) obj);
                return;
        }
    }
}
