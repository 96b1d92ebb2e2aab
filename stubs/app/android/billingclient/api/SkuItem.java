// Stand-in for Play Billing's product id in a details query.
package app.android.billingclient.api;

public class SkuItem {
    public final String sku;

    public SkuItem(String sku) {
        this.sku = sku;
    }
}
