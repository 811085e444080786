/*
 * Acts as a function whose behaviour is chosen by mode. Mode 0 ignores its input and yields TRUE,
 * and mode 1 returns the result of a RequestHandler's handle. Any other mode turns a list of
 * ContactRecord into a new list of ChatListItem in the same order. The two shared instances cover
 * modes 0 and 2.
 */
package androidx.camera.camera2.internal;

import app.chatui.ChatListItem;
import app.chatui.ContactRecord;
import androidx.arch.core.util.Function;
import sqlite.RequestHandler;

import java.util.ArrayList;
import java.util.List;

public final class o0_2 implements Function {
   public static final o0_2 ALWAYS_TRUE = new o0_2(0);
   public static final o0_2 CONVERT_LIST = new o0_2(2);
   public final int mode;

   public o0_2(int mode) {
      this.mode = mode;
   }

   @Override
   public final Object apply(Object input) {
      switch(this.mode) {
      case 0:
         return Boolean.TRUE;
      case 1:
         return ((RequestHandler) input).handle();
      default:
         // An empty list gives an empty result, while a null list or an element that is not a
         // ContactRecord throws.
         List records = (List) input;
         ArrayList items = new ArrayList<>();

         for(int i = 0; i < records.size(); ++i) {
            ChatListItem item = ChatListItem.fromChatMessage((ContactRecord) records.get(i));
            items.add(item);
         }

         return items;
      }
   }
}
