/*
 * Two maps keyed by string: product details and purchases.
 */
package recharge2;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
  public Map<String, SkuDetails2> skuDetails = new HashMap<>();
  public Map<String, Purchase> purchases = new HashMap<>();
}
