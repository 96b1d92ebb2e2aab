// Stand-in for Play Billing's SkuDetails: one product, read from the product JSON of the Play Store.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final String originalJson;
    public final JSONObject parsedJson;

    public SkuDetails(String json) throws JSONException {
        this.originalJson = json;
        this.parsedJson = new JSONObject(json);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSku() {
        return parsedJson.optString("productId");
    }

    public String getType() {
        return parsedJson.optString("type");
    }

    public String getSkuPackageName() {
        return parsedJson.optString("packageName");
    }

    /** The formatted price. */
    public String a() {
        return parsedJson.optString("price");
    }

    /** The price in micro-units. */
    public long b() {
        return parsedJson.optLong("price_amount_micros");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
