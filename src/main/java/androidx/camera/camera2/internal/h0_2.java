package androidx.camera.camera2.internal;

import android.view.View;

import app.call.CameraSwitchListener2;

import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.tour.TourActivity;

/** Follow-up steps posted to a handler; kind picks the step and the type of target. */
public final class h0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public h0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                // The camera switch has finished, so the conference screen takes actions again.
                ((CameraSwitchListener2) target).activity.actionInProgress = false;
                return;
            case 6: {
                // 500 ms after the connection turned poor: if it has not recovered, the
                // connection status shows.
                CallFrameGUIActivityAppRTC activity = (CallFrameGUIActivityAppRTC) target;
                if (activity.callInfo != null && !activity.callInfo.connectionStable && activity.statusLayout != null) {
                    activity.statusLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 11:
                // With neither sign-up nor login configured the tour can't go on: it closes after
                // the "BAD CONFIGURATION" toast.
                ((TourActivity) target).finish();
                return;
            default:
                throw new IllegalArgumentException("Unknown follow-up kind " + kind);
        }
    }
}
