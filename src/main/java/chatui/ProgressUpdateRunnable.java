package chatui;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity;

import app.viewids.ViewIds;

/**
 * Shows an upload's percentage on the main thread. Kind 1: the group picture upload on the group
 * details screen.
 */
public final class ProgressUpdateRunnable implements Runnable {
    public final Object target;
    public final int percentage;
    public final int kind;

    public ProgressUpdateRunnable(Object target, int percentage, int kind) {
        this.target = target;
        this.percentage = percentage;
        this.kind = kind;
    }

    @Override
    public void run() {
        GroupDetailsKTActivity activity = (GroupDetailsKTActivity) target;
        ProgressBar bar = activity.findViewById(ViewIds.groupImageUploadingProgress);
        bar.setIndeterminate(false);
        bar.setProgress(percentage);
        ((TextView) activity.findViewById(ViewIds.tvGroupImageUploadingStatus)).setText(percentage + "%");
    }
}
