// Stand-in for Play Billing's client: its connection state and the capability flags that the Play
// Store's billing service reports, the service itself once bound, and the executor that runs the
// calls to it off the main thread.
package app.android.billingclient.api;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingClientImpl extends BillingClient {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int clientState;
    public final BroadcastManager broadcastManager;
    public ServiceConnection serviceConnection;
    public final String libraryVersion = "4.0.0";
    public final Context context;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public volatile InAppBillingService service;
    public boolean apiV9Supported;
    public boolean apiV15Supported;
    public boolean subscriptionsSupported;
    public boolean extraParamsSupported;
    public boolean multiItemSupported;
    public boolean offerIdTokenSupported;
    public final boolean pendingPurchasesEnabled;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public BillingClientImpl(String unused, boolean enablePendingPurchases, Context context,
            PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext();
        this.pendingPurchasesEnabled = enablePendingPurchases;
        this.broadcastManager = new BroadcastManager(this.context, listener);
    }

    @Override
    public boolean isReady() {
        return clientState == 2 && service != null && serviceConnection != null;
    }

    /**
     * Runs the call on a worker thread; onTimeout (if any) runs on the handler when the call has
     * not finished by then. Null when the call could not be started.
     */
    public <T> Future<T> executeAsync(Callable<T> callable, long timeoutMs, final Runnable onTimeout, Handler handler) {
        final Future<T> future;
        try {
            future = executor.submit(callable);
        } catch (Exception e) {
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, (long) (timeoutMs * 0.95));
        return future;
    }

    public Handler getCallbackHandler() {
        return Looper.myLooper() == null ? uiHandler : new Handler(Looper.myLooper());
    }

    public BillingResult getConnectionErrorResult() {
        return clientState == 0 || clientState == 3 ? BillingResponses.SERVICE_DISCONNECTED : BillingResponses.ERROR;
    }

    public void notifyPurchasesUpdated(BillingResult result) {
        broadcastManager.listener.onPurchasesUpdated(result, null);
    }
}
