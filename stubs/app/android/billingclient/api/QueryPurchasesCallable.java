// Stand-in for Play Billing's owned-purchases query: asks the billing service and delivers the
// purchases on the main thread.
package app.android.billingclient.api;

import android.os.Bundle;

import app.google.android.gms.internal.playbilling.LogUtils;

import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.concurrent.Callable;

public class QueryPurchasesCallable implements Callable<Void> {
    private final BillingClientImpl client;
    private final String skuType;
    private final PurchasesResponseListener listener;

    public QueryPurchasesCallable(BillingClientImpl client, String skuType, PurchasesResponseListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.listener = listener;
    }

    @Override
    public Void call() {
        // One request with no continuation token; Play Billing repeats the query while the service
        // returns one.
        Bundle response = client.service.getPurchases(client.context.getPackageName(), skuType);
        final BillingResult result = new BillingResult(LogUtils.getResponseCode(response, "BillingClient"),
                LogUtils.getDebugMessage(response, "BillingClient"));
        final List<Purchase> purchases = PurchasesReceiver.purchases(response);
        client.uiHandler.post(() -> listener.onQueryPurchasesResponse(result, purchases));
        return null;
    }
}
