// Stand-in for Play Billing's AcknowledgePurchaseParams.
package app.android.billingclient.api;

public class AcknowledgeParams {
    public String purchaseToken;
}
