// Stand-in for Play Billing's BillingClient.
package app.android.billingclient.api;

public abstract class BillingClient {
    public abstract boolean isReady();
}
