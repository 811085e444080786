/*
 * Observes values for several screens from one class: the kind code given at construction picks
 * which cast and update onChanged performs. The target must be the type that kind expects, or the
 * first value delivered throws ClassCastException. Kind 0 updates the IM badge of the chat list, 1
 * applies a burn timer to the chat window, 2 reloads the media list, and any other kind reports a
 * count to the dashboard.
 */
package app.chatui;

import android.view.View;
import android.widget.Switch;

import androidx.lifecycle.Observer;

import app.chatwindow.MessageSender;
import app.dashboard.actions.BaseDashboardActivity;
import app.media2.MediaFragment;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.entities.BurnTimer;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import java.util.List;
import java.util.Objects;

public final class ChatObserver implements Observer {
    public final int kind;
    public final Object target;

    public ChatObserver(Object target, int kind) {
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
                // A zero count hides the badge; any other count is shown as text.
                if (num.intValue() != 0) {
                    fragment.imBadgeView.setVisibility(View.VISIBLE);
                    fragment.imBadgeView.setText(num.toString());
                    return;
                }
                fragment.imBadgeView.setVisibility(View.GONE);
                return;
            case 1:
                ChatWindowActivity chatWindowActivity = (ChatWindowActivity) target;
                BurnTimer burnTimer = (BurnTimer) obj;
                // A null timer means no burn timer: the view is hidden and MessageSender's
                // messageSeq is reset to 0.
                if (burnTimer == null) {
                    View view = chatWindowActivity.burnTimerView;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    MessageSender.getInstance().messageSeq = 0;
                    return;
                }
                View view2 = chatWindowActivity.burnTimerView;
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
                // The switch is checked only for a positive duration; zero or negative unchecks
                // it. Each view is null-checked before use.
                if (burnTimer.burnTimeMillis > 0) {
                    Switch timerSwitch = chatWindowActivity.burnSwitch;
                    if (timerSwitch != null) {
                        timerSwitch.setChecked(true);
                    }
                } else if (chatWindowActivity.burnSwitch != null) {
                    chatWindowActivity.burnSwitch.setChecked(false);
                }
                if (chatWindowActivity.burnTimeText != null) {
                    long burnTimeMillis = burnTimer.burnTimeMillis;

                    // Uses the largest whole unit, truncating. Example: 5,400,000 ms shows 1 hour,
                    // 90,000 ms shows 1 minute and 45,000 ms shows 45 seconds.
                    if (burnTimeMillis >= 3600000L) {
                        chatWindowActivity.burnTimeText.setText(String.format(chatWindowActivity.getString(R.string.time_hour), (int) (burnTimeMillis / 3600000L)));
                    } else if (burnTimeMillis >= 60000L) {
                        chatWindowActivity.burnTimeText.setText(String.format(chatWindowActivity.getString(R.string.time_min), (int) (burnTimeMillis / 60000L)));
                    } else {
                        chatWindowActivity.burnTimeText.setText(String.format(chatWindowActivity.getString(R.string.time_sec), (int) (burnTimeMillis / 1000L)));
                    }
                }
                // Shares the timer with MessageSender by storing the duration in milliseconds in
                // its messageSeq.
                MessageSender.getInstance().messageSeq = burnTimer.burnTimeMillis;
                return;
            case 2:
                MediaFragment mediaFragment = (MediaFragment) target;
                // Replaces the fragment's list reference, then redraws the whole adapter.
                mediaFragment.messages = (List) obj;
                mediaFragment.adapter.notifyDataSetChanged();
                return;
            default:
                ((BaseDashboardActivity) target).onCountChanged((Integer) obj);
                return;
        }
    }
}
