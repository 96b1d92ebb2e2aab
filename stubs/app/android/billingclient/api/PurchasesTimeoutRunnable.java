// Stand-in for Play Billing's timeout of an owned-purchases query.
package app.android.billingclient.api;

import java.util.Collections;

public class PurchasesTimeoutRunnable implements Runnable {
    private final PurchasesResponseListener listener;

    public PurchasesTimeoutRunnable(PurchasesResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onQueryPurchasesResponse(BillingResponses.SERVICE_TIMEOUT, Collections.emptyList());
    }
}
