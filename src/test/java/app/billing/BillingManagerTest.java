/*
 * Tests of the billing manager against a test billing service that PlayStore installs and
 * connects. The tests sit in app.billing so they can read package-level fields such as ready. Each
 * test starts from a cleared singleton, then drives purchases, cancellations and setup results and
 * checks the saved preferences, the views and the premium state.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.android.vending.billing.InAppBillingService;
import com.billing.FeatureExplainerBillingActivityNative;
import com.billing.PurchaseHistoryActivity;
import com.billing.pro.ProActivity;
import com.telvirex.instadarkmode.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    @Before
    public void reset() {
        // The manager is a process-wide singleton with a static product list, so both are cleared
        // to keep one test's connection and purchases out of the next.
        PlayStore.reset();
    }

    @Test
    public void featureExplainerOpensTheProScreen() {
        PurchaseHistoryActivity activity = Robolectric.setupActivity(PurchaseHistoryActivity.class);
        BillingManager.getInstance().openFeatureExplainer(activity);
        assertEquals(ProActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCompletedPurchaseIsAcknowledgedAndSaved() throws Exception {
        InAppBillingService playStore = PlayStore.install();
        FeatureExplainerBillingActivityNative screen = Robolectric.setupActivity(FeatureExplainerBillingActivityNative.class);
        // connect returns once the product details have loaded. isPremium is false here because
        // nothing has been bought yet.
        BillingManager billingManager = PlayStore.connect(screen);
        assertFalse(billingManager.isPremium());

        billingManager.launchPurchaseFlow(screen, "monthly_subscription");
        // pay answers the purchase screen that launchPurchaseFlow opened, then waits until the
        // manager reports premium.
        PlayStore.pay(screen, playStore, "monthly_subscription");

        SharedPreferences saved = screen.getSharedPreferences("billing_sharedpref", Context.MODE_PRIVATE);
        assertTrue(saved.getBoolean("premium_user", false));
        assertEquals("monthly_subscription", saved.getString("subs_type", null));
        // After the purchase the screen swaps its cards: the manage card appears and the monthly
        // offer card is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.manage_card).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.mo_card).getVisibility());
        // Acknowledgement happens asynchronously after the purchase is saved, so the test waits
        // for the purchase JSON to show it before asserting.
        PlayStore.await(() -> playStore.getPurchases("", "subs").getStringArrayList("INAPP_PURCHASE_DATA_LIST").get(0).contains("\"acknowledged\":true"));
        assertTrue(playStore.getPurchases("", "subs").getStringArrayList("INAPP_PURCHASE_DATA_LIST").get(0).contains("\"acknowledged\":true"));
    }

    @Test
    public void purchasesOnlyCountForTheTwoPlansAndCancelChangesNothing() throws Exception {
        InAppBillingService playStore = PlayStore.install();
        // A third subscription product goes on sale; the amount 50,000,000 matches $50 in
        // millionths.
        playStore.offerProduct("lifetime", "subs", "$50", 50_000_000L);
        PurchaseHistoryActivity screen = Robolectric.setupActivity(PurchaseHistoryActivity.class);
        BillingManager billingManager = PlayStore.connect(screen);

        playStore.completePurchase("lifetime");
        billingManager.updateSubscription(screen);
        // A condition that never holds makes await run all 500 rounds, about 2.5 seconds, which
        // gives asynchronous work time to finish before a negative check.
        PlayStore.await(() -> false);
        // Owning a product other than the two plans must not make the user premium.
        assertFalse(billingManager.isPremium());

        billingManager.launchPurchaseFlow(screen, "annual_subscription");
        android.content.Intent proxyIntent = shadowOf(screen).getNextStartedActivity();
        com.android.billingclient.api.ProxyBillingActivity proxy =
                Robolectric.buildActivity(com.android.billingclient.api.ProxyBillingActivity.class, proxyIntent).setup().get();
        // Cancelling on the purchase screen must leave the premium state unchanged.
        shadowOf(proxy).callOnActivityResult(100, android.app.Activity.RESULT_CANCELED, null);
        PlayStore.await(() -> false);
        assertFalse(billingManager.isPremium());
    }

    @Test
    public void billingIsOffForTheHuaweiStoreAndOtherwiseFollowsTheFlag() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(BillingManager.isBillingEnabled(context));
        // The result depends on the installer package recorded for the app: the first installer
        // set here turns billing off, and setting the Play Store installer turns it back on.
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.huawei.appmarket");
        assertFalse(BillingManager.isBillingEnabled(context));
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.android.vending");
        assertTrue(BillingManager.isBillingEnabled(context));
    }

    @Test
    public void aFailedSetupLeavesBillingNotReady() {
        PurchaseHistoryActivity screen = Robolectric.setupActivity(PurchaseHistoryActivity.class);
        BillingManager billingManager = BillingManager.getInstance();
        // The setup listener is fed a result carrying an error message directly, with no real
        // bind, and the manager's ready flag must stay false.
        new BillingSetupListener(billingManager, screen).onBillingSetupFinished(
                new app.android.billingclient.api.BillingResult(3, "Billing service unavailable on device."));
        assertFalse(billingManager.ready);
        billingManager.launchPurchaseFlow(screen, "monthly_subscription");
        // With billing not ready, launchPurchaseFlow shows a waiting toast instead of opening a
        // purchase screen.
        assertEquals("Kindly wait for billing flow to be initialized.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
