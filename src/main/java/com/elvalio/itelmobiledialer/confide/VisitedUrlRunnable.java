/*
 * Runnable that records its URL in ConfideLists.visitedUrls once, skipping the add when the list
 * already contains that URL.
 */
package com.elvalio.itelmobiledialer.confide;

import android.app.Activity;

import com.koushikdutta.async.f0_2;

public class VisitedUrlRunnable implements Runnable {
   public final String url;

   public VisitedUrlRunnable(String url) {
      this.url = url;
   }

   @Override
   public void run() {
      if (!ConfideLists.visitedUrls.contains(this.url)) {
         ConfideLists.visitedUrls.add(this.url);
         Activity activity = f0_2.g;
      }
   }
}
