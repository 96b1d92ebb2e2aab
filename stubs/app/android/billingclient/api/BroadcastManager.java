// Stand-in for Play Billing's broadcast manager: owns the receiver of purchase-flow results and
// the listener it tells.
package app.android.billingclient.api;

import android.content.Context;

public class BroadcastManager {
    public final Context context;
    public final PurchasesReceiver receiver;
    public final PurchasesUpdatedListener listener;

    public BroadcastManager(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
        this.receiver = new PurchasesReceiver(this);
    }
}
