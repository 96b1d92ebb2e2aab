// Stand-in for Play Billing's receiver of "com.android.vending.billing.PURCHASES_UPDATED", which
// the purchase screen sends when a purchase flow ends: it tells the listener the result and the
// purchases.
package app.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.google.android.gms.internal.playbilling.LogUtils;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class PurchasesReceiver extends BroadcastReceiver {
    public boolean registered;
    public final BroadcastManager manager;

    public PurchasesReceiver(BroadcastManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        BillingResult result = new BillingResult(LogUtils.getResponseCode(extras, "BillingBroadcastManager"),
                LogUtils.getDebugMessage(extras, "BillingBroadcastManager"));
        manager.listener.onPurchasesUpdated(result, purchases(extras));
    }

    static List<Purchase> purchases(Bundle extras) {
        ArrayList<String> data = extras == null ? null : extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        if (data == null) {
            return null;
        }
        List<Purchase> purchases = new ArrayList<>();
        for (String json : data) {
            try {
                // Play Billing also pairs each purchase with its INAPP_DATA_SIGNATURE_LIST entry;
                // this stub builds each Purchase from the JSON alone.
                purchases.add(new Purchase(json));
            } catch (JSONException e) {
                LogUtils.logWarning("BillingClient", "Got an exception trying to decode the purchase: " + e);
                return null;
            }
        }
        return purchases;
    }
}
