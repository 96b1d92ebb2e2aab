// Stand-in for Play Billing's timeout of a product-details query.
package app.android.billingclient.api;

public class SkuDetailsTimeoutRunnable implements Runnable {
    private final SkuDetailsResponseListener listener;

    public SkuDetailsTimeoutRunnable(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(BillingResponses.SERVICE_TIMEOUT, null);
    }
}
