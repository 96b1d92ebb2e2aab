// Stand-in for Play Billing's product-details query: asks the billing service and delivers the
// details on the main thread.
package app.android.billingclient.api;

import android.os.Bundle;

import app.google.android.gms.internal.playbilling.LogUtils;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

public class QuerySkuDetailsCallable implements Callable<Void> {
    private final BillingClientImpl client;
    private final String skuType;
    private final ArrayList<SkuItem> skus;
    private final SkuDetailsResponseListener listener;

    public QuerySkuDetailsCallable(BillingClientImpl client, String skuType, ArrayList<SkuItem> skus,
            SkuDetailsResponseListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        ArrayList<String> ids = new ArrayList<>();
        for (SkuItem item : skus) {
            ids.add(item.sku);
        }
        // All ids go in one request; Play Billing splits them into requests of at most 20 ids and
        // joins the details.
        Bundle response = client.service.getSkuDetails(client.context.getPackageName(), skuType, ids);
        BillingResult result = new BillingResult(LogUtils.getResponseCode(response, "BillingClient"),
                LogUtils.getDebugMessage(response, "BillingClient"));
        List<SkuDetails> details = null;
        if (result.responseCode == 0) {
            details = new ArrayList<>();
            for (String json : response.getStringArrayList("DETAILS_LIST")) {
                try {
                    details.add(new SkuDetails(json));
                } catch (JSONException e) {
                    result = new BillingResult(6, "Error trying to decode SkuDetails.");
                    details = null;
                    break;
                }
            }
        }
        final BillingResult delivered = result;
        final List<SkuDetails> list = details;
        client.uiHandler.post(() -> listener.onSkuDetailsResponse(delivered, list));
        return null;
    }
}
