// Stand-in for Play Billing's buy-intent request of the oldest API: no extra parameters.
package app.android.billingclient.api;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class LegacyBuyIntentCallable implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final SkuDetails skuDetails;
    private final String itemType;

    public LegacyBuyIntentCallable(BillingClientImpl client, SkuDetails skuDetails, String itemType) {
        this.client = client;
        this.skuDetails = skuDetails;
        this.itemType = itemType;
    }

    @Override
    public Bundle call() {
        return client.service.getBuyIntent(3, client.context.getPackageName(), skuDetails.getSku(), itemType, new Bundle());
    }
}
