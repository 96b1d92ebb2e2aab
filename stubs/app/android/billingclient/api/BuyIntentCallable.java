// Stand-in for Play Billing's buy-intent request: the billing service's answer, with the
// "BUY_INTENT" that opens its purchase screen.
package app.android.billingclient.api;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class BuyIntentCallable implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final int apiVersion;
    private final SkuDetails skuDetails;
    private final String itemType;
    private final Bundle extraParams;

    public BuyIntentCallable(BillingClientImpl client, int apiVersion, SkuDetails skuDetails, String itemType,
            BillingFlowParams params, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.skuDetails = skuDetails;
        this.itemType = itemType;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() {
        return client.service.getBuyIntent(apiVersion, client.context.getPackageName(), skuDetails.getSku(), itemType, extraParams);
    }
}
