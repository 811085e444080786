/*
 * Parses product details from originalJson, keeping the raw JSON for toString and the productId
 * field.
 */
package recharge2;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails2 {

  public final String json;
  public final String productId;

  public SkuDetails2(String jsonSkuDetails, String originalJson) throws JSONException {
    json = originalJson;
    // Throws JSONException if the text is not a JSON object; missing keys give "" or 0 from
    // optString and optLong and do not fail.
    JSONObject object = new JSONObject(json);
    String sku = object.optString("productId");
    productId = sku;
    String type = object.optString("type");
    String price = object.optString("price");
    long price_amount_micros = object.optLong("price_amount_micros");
    String price_currency_code = object.optString("price_currency_code");
    String title = object.optString("title");
    String description = object.optString("description");
  }

  @Override
  public String toString() {
    return "SkuDetails:" + json;
  }
}
