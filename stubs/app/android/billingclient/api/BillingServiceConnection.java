// Stand-in for Play Billing's connection to the Play Store's billing service: once bound it asks
// what the service supports, marks the client connected and reports the setup result.
package app.android.billingclient.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.InAppBillingService;

public class BillingServiceConnection implements ServiceConnection {
    public final BillingClientImpl client;
    public final BillingClientStateListener listener;

    public BillingServiceConnection(BillingClientImpl client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (!(binder instanceof InAppBillingService)) {
            client.clientState = 0;
            listener.onBillingSetupFinished(BillingResponses.BILLING_UNAVAILABLE);
            return;
        }
        InAppBillingService service = (InAppBillingService) binder;
        String packageName = client.context.getPackageName();
        if (service.isBillingSupported(3, packageName, "subs") != 0) {
            client.clientState = 0;
            listener.onBillingSetupFinished(BillingResponses.BILLING_UNAVAILABLE);
            return;
        }
        client.subscriptionsSupported = true;
        client.extraParamsSupported = service.isBillingSupported(6, packageName, "subs") == 0;
        client.apiV9Supported = service.isBillingSupported(9, packageName, "subs") == 0;
        client.multiItemSupported = service.isBillingSupported(12, packageName, "subs") == 0;
        client.offerIdTokenSupported = service.isBillingSupported(14, packageName, "subs") == 0;
        client.apiV15Supported = service.isBillingSupported(15, packageName, "subs") == 0;
        client.service = service;
        client.clientState = 2;
        listener.onBillingSetupFinished(BillingResponses.OK);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Unlike Play Billing, which also calls the listener's onBillingServiceDisconnected, this
        // stub only clears the service and state.
        client.service = null;
        client.clientState = 0;
    }
}
