// Stand-in for Play Billing's BillingResult: a response code (0 OK, 1 user cancelled) and a message.
package app.android.billingclient.api;

public class BillingResult {
    public int responseCode;
    public String debugMessage = "";

    public BillingResult() {
    }

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
