// Stand-in for Play Billing's timeout of an acknowledgement.
package app.android.billingclient.api;

public class AcknowledgeTimeoutRunnable implements Runnable {
    private final AcknowledgePurchaseListener listener;

    public AcknowledgeTimeoutRunnable(AcknowledgePurchaseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAcknowledgePurchaseResponse(BillingResponses.SERVICE_TIMEOUT);
    }
}
