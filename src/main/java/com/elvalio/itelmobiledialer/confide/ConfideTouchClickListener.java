package com.elvalio.itelmobiledialer.confide;

import android.view.MotionEvent;
import android.view.View;

public class ConfideTouchClickListener implements View.OnTouchListener {
   public ConfideTouchClickListener(ConfidePreviewActivity.ItemAdapter.ItemHolder holder) {
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // Fires for every touch action. Returning false leaves the event unconsumed.
      view.performClick();
      return false;
   }
}
