// Stand-in for Play Billing's acknowledgement of a purchase: tells the billing service and
// delivers its answer on the main thread.
package app.android.billingclient.api;

import android.os.Bundle;

import app.google.android.gms.internal.playbilling.LogUtils;

import java.util.concurrent.Callable;

public class AcknowledgeCallable implements Callable<Void> {
    private final BillingClientImpl client;
    private final AcknowledgeParams params;
    private final AcknowledgePurchaseListener listener;

    public AcknowledgeCallable(BillingClientImpl client, AcknowledgeParams params, AcknowledgePurchaseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        // Unlike Play Billing, which reports SERVICE_DISCONNECTED when this service call throws,
        // this stub lets the exception escape.
        Bundle response = client.service.acknowledgePurchase(client.context.getPackageName(), params.purchaseToken);
        final BillingResult result = new BillingResult(LogUtils.getResponseCode(response, "BillingClient"),
                LogUtils.getDebugMessage(response, "BillingClient"));
        client.uiHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
        return null;
    }
}
