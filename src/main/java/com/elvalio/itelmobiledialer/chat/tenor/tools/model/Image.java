/*
 * Serializable image record holding a URL and a width/height pair, whose getters turn missing data
 * into fallbacks: an empty string for the URL, -1 for each side.
 */
package com.elvalio.itelmobiledialer.chat.tenor.tools.model;

import android.text.TextUtils;

import java.io.Serializable;

public class Image implements Serializable {
   private static final long serialVersionUID = -8616498739266612929L;
   private int[] dimensions;
   private String url;

   private String getOrEmpty(String value) {
      String result;
      if (TextUtils.isEmpty(value)) {
         result = "";
      } else {
         result = value;
      }

      return result;
   }

   /**
    * Width over height is kept only when it lies between 0.01 and 5.01; otherwise 1.778 is
    * returned. 640x360 gives about 1.778. Height 0 gives infinity or NaN, which fails the range
    * test and falls back. Missing dimensions give -1/-1 = 1.0, which passes.
    */
   public float getAspectRatio() {
      float ratio = (float)this.getWidth() / (float)this.getHeight();
      float result = 1.778F;
      if (ratio >= 0.01F && ratio <= 5.01F) {
         result = ratio;
      }

      return result;
   }

   public int getHeight() {
      int[] dimensions = this.dimensions;
      int height = -1;
      if (dimensions != null && dimensions.length == 2) {
         height = dimensions[1];
      }

      return height;
   }

   public String getUrl() {
      return this.getOrEmpty(this.url);
   }

   public int getWidth() {
      int[] dimensions = this.dimensions;
      int width = -1;
      if (dimensions != null && dimensions.length == 2) {
         width = dimensions[0];
      }

      return width;
   }
}
