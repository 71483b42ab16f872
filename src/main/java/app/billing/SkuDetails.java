/*
 * Keeps a SKU's raw JSON and the "productId" read from it. The itemType argument is not stored.
 */
package app.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {

    public String productId;
    public String json;

    public SkuDetails(String itemType, String json) throws JSONException {
        this.json = json;
        JSONObject o = new JSONObject(json);
        // If "productId" is absent, optString leaves this as an empty string.
        productId = o.optString("productId");
        o.optString("type");
        o.optString("price");
        o.optString("title");
        o.optString("description");
    }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
