/*
 * Process-wide static lists of pending and visited URLs; VisitedUrlRunnable adds to visitedUrls.
 */
package com.elvalio.itelmobiledialer.confide;

import java.util.ArrayList;

public class ConfideLists {
   public static ArrayList<String> pendingUrls = new ArrayList<>();
   public static ArrayList<String> visitedUrls;

   static {
      visitedUrls = new ArrayList<>();
   }
}
