// Stand-in for Play Billing's PurchasesResponseListener: told of the owned purchases.
package app.android.billingclient.api;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
