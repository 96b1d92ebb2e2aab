// Stand-in for Play Billing's PurchasesUpdatedListener: told of purchase-flow results.
package app.android.billingclient.api;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
