/*
 * Test helper that plays the Play Store's part in billing. It registers a billing service the app
 * can bind to, wires up the manager the way the splash screen does, answers purchase screens, and
 * pumps the main looper while billing work finishes on other threads. Tests call reset, then
 * install, then connect, and call pay after launchPurchaseFlow; await is the wait loop shared by
 * all of them.
 */
package app.billing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import app.android.billingclient.api.BillingClientImpl;
import app.android.billingclient.api.BillingServiceConnection;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.vending.billing.InAppBillingService;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: the Play Store's side of billing, and the billing start-up that the splash runs. */
public final class PlayStore {
    /**
     * The package and class that the bind intent resolves to; install registers this pair and
     * connect binds to it.
     */
    static final ComponentName SERVICE = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
    static final Intent BIND = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");

    public static void reset() {
        // Clearing the singleton makes the next getInstance build a fresh manager, and a null
        // skuDetailsList is what connect and the tests treat as not yet loaded.
        BillingManager.instance = null;
        BillingManager.skuDetailsList = null;
    }

    /** Installs the billing service with both plans on offer. */
    public static InAppBillingService install() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InAppBillingService service = new InAppBillingService(app);
        // The amounts match the price strings in millionths, e.g. 1,990,000 / 1,000,000 = 1.99.
        service.offerProduct("monthly_subscription", "subs", "$1.99", 1_990_000L);
        service.offerProduct("annual_subscription", "subs", "$19.99", 19_990_000L);
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = SERVICE.getPackageName();
        info.serviceInfo.name = SERVICE.getClassName();
        // Without a resolve entry for the bind intent, the package manager finds no billing
        // service. The next call makes binding to SERVICE hand back this service object.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(BIND, info);
        shadowOf(app).setComponentNameAndServiceForBindService(SERVICE, service);
        return service;
    }

    /** What the splash does at start: creates the client, keeps the preferences, binds the service. */
    public static BillingManager connect(BillingActivity activity) {
        BillingManager billingManager = BillingManager.getInstance();
        BillingClientImpl client = new BillingClientImpl(null, true, activity, activity);
        billingManager.billingClient = client;
        SharedPreferences preferences = activity.getSharedPreferences("billing_sharedpref", Context.MODE_PRIVATE);
        billingManager.preferences = preferences;
        billingManager.preferencesEditor = preferences.edit();
        // Purchase updates arrive as broadcasts with this action, and registering the client's
        // receiver lets them reach the client; it is not exported, so broadcasts from other apps
        // are not delivered to it.
        activity.registerReceiver(client.broadcastManager.receiver,
                new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED"), Context.RECEIVER_NOT_EXPORTED);
        // The setup listener receives the outcome of the bind, so it is attached to the connection
        // before bindService is called.
        client.serviceConnection = new BillingServiceConnection(client, new BillingSetupListener(billingManager, activity));
        activity.bindService(new Intent(BIND).setComponent(SERVICE), client.serviceConnection, Context.BIND_AUTO_CREATE);
        // Waits until the product list is non-null. If that doesn't happen within about 2.5
        // seconds it returns anyway, and the caller's assertions decide.
        await(() -> BillingManager.skuDetailsList != null);
        return billingManager;
    }

    /** The user pays on the Play Store's purchase screen that the app opened from the given screen. */
    public static void pay(Activity from, InAppBillingService service, String sku) throws Exception {
        // The app opens the purchase screen through the proxy activity, and the next started
        // intent is that launch. So pay must follow launchPurchaseFlow with no other activity
        // start in between.
        Intent proxyIntent = shadowOf(from).getNextStartedActivity();
        ProxyBillingActivity proxy = Robolectric.buildActivity(ProxyBillingActivity.class, proxyIntent).setup().get();
        // Replies to the proxy's last intent-sender request with its own request code and the
        // purchase data from completePurchase, as a successful payment would.
        shadowOf(proxy).callOnActivityResult(shadowOf(proxy).getLastIntentSenderRequest().requestCode,
                Activity.RESULT_OK, service.completePurchase(sku));
        await(() -> BillingManager.getInstance().isPremium());
    }

    /** Runs the main looper until the condition holds (work also runs on billing threads). */
    public static void await(BooleanSupplier condition) {
        // At most 500 rounds of an idle plus a 5 ms sleep, about 2.5 seconds. The sleep lets
        // billing threads post their results back to the main looper, and running out of rounds
        // does not fail the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps looping.
                Thread.currentThread().interrupt();
            }
        }
        // One last idle, so callbacks posted just as the condition became true also run, even when
        // the condition held on entry.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
