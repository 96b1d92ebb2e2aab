// Stand-in for Play Billing's fixed results (codes: 0 OK, -1 service disconnected, -2 feature not
// supported, -3 timeout, 3 billing unavailable, 5 developer error).
package app.android.billingclient.api;

public final class BillingResponses {
    public static final BillingResult OK = new BillingResult(0, "");
    public static final BillingResult ALREADY_CONNECTING = new BillingResult(5, "Client is already in the process of connecting to the billing service.");
    public static final BillingResult CLIENT_CLOSED = new BillingResult(5, "Client was already closed and can't be reused.");
    public static final BillingResult BILLING_UNAVAILABLE = new BillingResult(3, "Billing service unavailable on device.");
    public static final BillingResult SERVICE_DISCONNECTED = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult SERVICE_TIMEOUT = new BillingResult(-3, "Timeout communicating with service.");
    public static final BillingResult INVALID_PURCHASE_TOKEN = new BillingResult(5, "Invalid purchase token.");
    public static final BillingResult EMPTY_SKU_TYPE = new BillingResult(5, "SKU type can't be empty.");
    public static final BillingResult API_V9_NOT_SUPPORTED = new BillingResult(-2, "Client does not support API v9.");
    public static final BillingResult SUBSCRIPTIONS_NOT_SUPPORTED = new BillingResult(-2, "Client does not support subscriptions.");
    public static final BillingResult EXTRA_PARAMS_NOT_SUPPORTED = new BillingResult(-2, "Client does not support extra params.");
    public static final BillingResult MULTI_ITEM_NOT_SUPPORTED = new BillingResult(-2, "Client does not support multi-item purchases.");
    public static final BillingResult OFFER_ID_TOKEN_NOT_SUPPORTED = new BillingResult(-2, "Client does not support offer_id_token.");
    public static final BillingResult ERROR = new BillingResult(6, "An internal error occurred.");
}
