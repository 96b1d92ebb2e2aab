// Stand-in for Play Billing's BillingFlowParams.
package app.android.billingclient.api;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public class BillingFlowParams {
    public boolean hasSkuPackageName;
    public String accountId;
    public String obfuscatedProfileId;
    public String oldSkuPurchaseToken;
    public int prorationMode;
    public ArrayList<SkuDetails> skuDetails;
    public boolean vrPurchaseFlow;
}
