// Stand-in for the Play Store's in-app billing service, which the billing client binds. No Play
// Store is installed here: nothing is offered or owned until a test installs this service, offers
// products and completes a purchase. Answers are Bundles with "RESPONSE_CODE" (0 OK, 4 item
// unavailable, 8 item not owned) and the data the client reads.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppBillingService extends Binder {
    public static final int MAX_API_VERSION = 17;

    private final Context context;
    private final Map<String, JSONObject> products = new LinkedHashMap<>();
    private final Map<String, JSONObject> purchases = new LinkedHashMap<>();

    public InAppBillingService(Context context) {
        this.context = context;
    }

    /** The Play Console side: a product with its price, for sale from now on. */
    public synchronized void offerProduct(String sku, String type, String price, long priceMicros) throws JSONException {
        products.put(sku, new JSONObject().put("productId", sku).put("type", type).put("price", price)
                .put("price_amount_micros", priceMicros).put("title", sku).put("description", sku)
                .put("skuDetailsToken", "details-" + sku));
    }

    /**
     * The user pays on the purchase screen: the product is owned from now on, not yet acknowledged,
     * and the returned data is what the screen hands back to the app.
     */
    public synchronized Intent completePurchase(String sku) throws JSONException {
        String token = "token-" + sku + "-" + purchases.size();
        JSONObject purchase = new JSONObject().put("orderId", "GPA.0000-" + purchases.size())
                .put("packageName", context.getPackageName()).put("productId", sku)
                .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                .put("purchaseToken", token).put("autoRenewing", true).put("acknowledged", false);
        purchases.put(token, purchase);
        ArrayList<String> data = new ArrayList<>();
        data.add(purchase.toString());
        return new Intent().putExtra("RESPONSE_CODE", 0).putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", data);
    }

    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion <= MAX_API_VERSION && ("subs".equals(type) || "inapp".equals(type)) ? 0 : 3;
    }

    public synchronized Bundle getSkuDetails(String packageName, String type, List<String> skus) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skus) {
            JSONObject product = products.get(sku);
            if (product != null && type.equals(product.optString("type"))) {
                details.add(product.toString());
            }
        }
        Bundle answer = answer(0, "");
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, Bundle extraParams) {
        JSONObject product = products.get(sku);
        if (product == null || !type.equals(product.optString("type"))) {
            return answer(4, "Item is not available for purchase.");
        }
        Intent purchaseScreen = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending")
                .putExtra("sku", sku).putExtra("type", type);
        Bundle answer = answer(0, "");
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, sku.hashCode(), purchaseScreen,
                PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    public synchronized Bundle getPurchases(String packageName, String type) {
        ArrayList<String> owned = new ArrayList<>();
        for (JSONObject purchase : purchases.values()) {
            JSONObject product = products.get(purchase.optString("productId"));
            if (product == null || type.equals(product.optString("type"))) {
                owned.add(purchase.toString());
            }
        }
        Bundle answer = answer(0, "");
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", owned);
        return answer;
    }

    public synchronized Bundle acknowledgePurchase(String packageName, String token) {
        JSONObject purchase = purchases.get(token);
        if (purchase == null) {
            return answer(8, "Item is not owned by the user.");
        }
        try {
            purchase.put("acknowledged", true);
        } catch (JSONException e) {
            return answer(6, e.getMessage());
        }
        return answer(0, "");
    }

    private static Bundle answer(int code, String message) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        bundle.putString("DEBUG_MESSAGE", message);
        return bundle;
    }
}
