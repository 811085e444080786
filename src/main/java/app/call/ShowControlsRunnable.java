/*
 * Delayed check that hides the call screen's top and bottom panels. They animate out only while
 * the call is connected with video enabled, the controls are visible, and at least delayMillis
 * have passed since the activity's last recorded touch.
 */
package app.call;

import android.view.View;

import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;

public final class ShowControlsRunnable implements Runnable {

    public final CallFrameGUIActivityAppRTC.HideControlsTask task;
    public final long delayMillis;

    public ShowControlsRunnable(CallFrameGUIActivityAppRTC.HideControlsTask task, long delayMillis) {
        this.task = task;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        try {
            // The activity is reached through the outer instance of the HideControlsTask.
            CallFrameGUIActivityAppRTC activity = task.this$0;
            CallManager callManager = activity.callManager;
            if (callManager.connected && callManager.videoEnabled
                    && activity.controlsView.getVisibility() == View.VISIBLE) {
                long currentTimeMillis = System.currentTimeMillis();
                // Animate the panels away once no interaction happened for the given time
                if (currentTimeMillis - activity.lastTouchTime >= delayMillis) {
                    activity.topPanel.startAnimation(activity.topPanelHideAnimation);
                    activity.bottomPanel.startAnimation(activity.bottomPanelHideAnimation);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
