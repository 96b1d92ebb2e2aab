// Stand-in for Play Billing's BillingClientStateListener: told of the result of connecting to the billing service.
package app.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
}
