// Stand-in for Play Billing's SkuDetailsResponseListener: told of product details.
package app.android.billingclient.api;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetails);
}
