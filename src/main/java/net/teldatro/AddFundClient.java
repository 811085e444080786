/*
 * Lazily created shared client that holds the add-fund endpoint path and the latest nonce, which
 * NonceTransferCallback writes just before sending a transfer.
 */
package net.teldatro;

import java.util.HashMap;

import app.account2.UserSession;

public class AddFundClient {
   public static volatile AddFundClient instance;
   public static String addFundPath = "/api/v2/addFund.jsp";
   public String nonce = "";

   static {
      UserSession.getUser();
      new HashMap<String, String>();
   }

   public static AddFundClient getInstance() {
      // Double-checked locking. The volatile field lets threads see the fully built instance, and
      // the inner check stops two threads that both saw null from each creating one.
      if (instance == null) {
         synchronized(AddFundClient.class) {
            if (instance == null) {
               instance = new AddFundClient();
            }
         }
      }

      return instance;
   }
}
