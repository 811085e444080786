/*
 * Holds a lower and an upper long bound; the constructor leaves both at zero whatever Party
 * arguments it gets.
 */
package model.balance;

import entity.Party;

public class Totals {
   public long lowerBound = 0L;
   public long upperBound = 0L;

   public Totals(Party first, Party second) {
   }
}
