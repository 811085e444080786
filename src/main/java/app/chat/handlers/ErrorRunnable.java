/*
 * Shared runnables chosen by kind: 0 shows a location error toast, 1 logs a failed deletion and
 * shows a failure toast, and any other kind clears the subscriber repository.
 */
package app.chat.handlers;

import androidx.paging.f1_2;

import app.chat.SubscriberRepo;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import timber.log.Timber;

public final class ErrorRunnable implements Runnable {

    public static final ErrorRunnable LOCATION_ERROR = new ErrorRunnable(0);

    public static final ErrorRunnable DELETE_ERROR = new ErrorRunnable(1);

    public static final ErrorRunnable SYNC_TASK = new ErrorRunnable(2);

    /**
     * Set once per instance; the three constants use 0, 1 and 2, and every value above 1 takes the
     * clearing branch.
     */
    public final int kind;

    public ErrorRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ToastUtil.show(f1_2.h(R.string.could_not_determine_current_location));
                return;
            }
            case 1: {
                Timber.i("deletion failed");
                ToastUtil.show(f1_2.h(R.string.failed));
                return;
            }
            default: {
                SubscriberRepo.clearAll();
                return;
            }
        }
    }
}
