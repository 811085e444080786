/*
 * Handles a click on a row of one of two screens. The mode chosen at construction decides how the
 * untyped target is cast and what the stored position is used for: mode 0 removes a poll option,
 * and any other mode passes a chat member on.
 */
package app.poll.ui;

import android.view.View;

import com.elvalio.itelmobiledialer.chat.pollMessage.PollCreationActivity;
import com.elvalio.itelmobiledialer.ims.ChatMemberSelectionActivity;

public final class OptionClickListener implements View.OnClickListener {

    /**
     * Cast at click time to the type the mode expects, so a target of any other type throws
     * ClassCastException.
     */
    private final Object target;
    /**
     * Captured when the listener is built, and used as an index into the list as it stands when
     * the click happens.
     */
    private final int position;
    private final int mode;

    public OptionClickListener(Object target, int position, int mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                PollCreationActivity activity = (PollCreationActivity) target;
                int position = this.position;

                activity.optionTexts.remove(position);

                activity.updateOptionViews();
                break;
            }
            default: {
                ChatMemberSelectionActivity.MemberAdapter holder = (ChatMemberSelectionActivity.MemberAdapter) target;
                int position = this.position;

                holder.outer.onMemberClicked(holder.members.get(position));

                break;
            }
        }
    }
}
