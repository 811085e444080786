/*
 * Timer task that moves the preview activity's NestedScrollView up by 40 pixels on each run; the
 * scroll is posted so that it runs on the view's UI thread, not the Timer thread.
 */
package com.elvalio.itelmobiledialer.confide;

import androidx.core.widget.NestedScrollView;

import java.util.TimerTask;

public class ConfidePreviewScrollUpTask extends TimerTask {
   public final ConfidePreviewActivity activity;

   public ConfidePreviewScrollUpTask(ConfidePreviewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      NestedScrollView scrollView = this.activity.scrollView;
      int state = ConfidePreviewActivity.STATE;
      scrollView.post(() -> scrollView.smoothScrollBy(0, -40));
   }
}
