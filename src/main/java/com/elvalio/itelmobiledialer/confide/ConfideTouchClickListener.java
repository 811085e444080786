package com.elvalio.itelmobiledialer.confide;

import android.view.MotionEvent;
import android.view.View;

public class ConfideTouchClickListener implements View.OnTouchListener {
   public ConfideTouchClickListener(ConfidePreviewActivity.ItemAdapter.ItemHolder holder) {
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // Clicks once on release and consumes that event; other actions stay unconsumed.
      if (event.getAction() == MotionEvent.ACTION_UP) {
         view.performClick();
         return true;
      }
      return false;
   }
}
