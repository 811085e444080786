/*
 * Extends Image with a playback duration and a preview URL; the preview getter returns an empty
 * string instead of null or empty, like Image's URL getter.
 */
package com.elvalio.itelmobiledialer.chat.tenor.tools.model;

import android.text.TextUtils;

public class Media extends Image {
   private static final long serialVersionUID = -8616498739266612929L;
   private double duration;
   private String preview;

   /**
    * Media keeps its own copy because Image's helper is private and not visible here.
    */
   private String getOrEmpty(String value) {
      String result;
      if (TextUtils.isEmpty(value)) {
         result = "";
      } else {
         result = value;
      }

      return result;
   }

   public double getDuration() {
      return this.duration;
   }

   public String getPreviewUrl() {
      return this.getOrEmpty(this.preview);
   }
}
