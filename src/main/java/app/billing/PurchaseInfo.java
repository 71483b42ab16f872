/*
 * Holds one purchase's type, its raw JSON, and the product id and token read from that JSON. The
 * constructor throws JSONException if the text is not a JSON object. The signature argument is not
 * stored.
 */
package app.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseInfo {

    public String type;
    public String json;
    public String productId;
    public String token;

    public PurchaseInfo(String type, String json, String signature) throws JSONException {
        this.type = type;
        this.json = json;
        JSONObject o = new JSONObject(json);
        o.optString("orderId");
        o.optString("packageName");
        productId = o.optString("productId");
        o.optLong("purchaseTime");
        o.optInt("purchaseState");
        o.optString("developerPayload");
        // The token comes from "token" if present, else from "purchaseToken". If neither key
        // exists, optString yields an empty string.
        token = o.optString("token", o.optString("purchaseToken"));
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + type + "):" + json;
    }
}
