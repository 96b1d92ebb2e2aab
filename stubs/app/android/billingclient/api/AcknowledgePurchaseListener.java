// Stand-in for Play Billing's AcknowledgePurchaseListener: told of an acknowledgement.
package app.android.billingclient.api;

public interface AcknowledgePurchaseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
