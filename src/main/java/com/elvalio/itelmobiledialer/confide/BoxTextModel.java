/*
 * Plain mutable holder of a text, a visited flag and a row index, with a toString that lists all
 * three fields.
 */
package com.elvalio.itelmobiledialer.confide;

import androidx.camera.camera2.internal.b3_2;

public class BoxTextModel {
   public String text;
   public boolean isVisited;
   public int row;

   public BoxTextModel(String text, boolean isVisited, int row) {
      this.text = text;
      this.isVisited = isVisited;
      this.row = row;
   }

   @Override
   public String toString() {
      // Labels and values are appended in the order text, isVisited, row, through the imported
      // string helpers.
      StringBuilder builder = android.support.v4.media.e_2.f("BoxTextModel{text='");
      android.support.v4.media.d_2.d(builder, this.text, '\'', ", isVisited=");
      return b3_2.a(builder.append(this.isVisited).append(", row="), this.row, '}');
   }
}
