/*
 * Starts the app's splash screen the way the launcher does and checks its consent state and its
 * retry control. It also checks that the splash connects billing on its own, so a purchase can be
 * made straight from it.
 */
package app.gdpr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.billing.BillingManager;
import app.billing.PlayStore;

import com.android.vending.billing.InAppBillingService;
import com.telvirex.instadarkmode.R;
import com.velvovia.allemail_common.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GdprActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SplashActivity splash() {
        // The launcher intent for the app's own package, so the splash starts as it would from the
        // home screen.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void consentIsCheckedThenTheSplashCarriesOn() {
        SplashActivity splash = splash();
        assertFalse(GdprManager.hasGivenValidConsent());
        assertTrue(GdprManager.isNotExplicitNo());
        // Advancing the looper by 1100 ms runs the splash's delayed work; afterwards the retry
        // view must have a click listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(splash.findViewById(R.id.retry_auth).hasOnClickListeners());
    }

    @Test
    public void theSplashConnectsBillingAndAPurchaseIsSaved() throws Exception {
        // The splash, not PlayStore.connect, creates the billing connection here. So the singleton
        // is cleared and the service installed before the splash starts and binds.
        PlayStore.reset();
        InAppBillingService playStore = PlayStore.install();
        SplashActivity splash = splash();
        PlayStore.await(() -> BillingManager.skuDetailsList != null);
        assertTrue(BillingManager.getInstance().ready);
        // Both plans that install offers must have loaded.
        assertEquals(2, BillingManager.skuDetailsList.size());

        BillingManager.getInstance().launchPurchaseFlow(splash, "annual_subscription");
        // The purchase must set premium and record the annual plan under subs_type.
        PlayStore.pay(splash, playStore, "annual_subscription");
        assertTrue(BillingManager.getInstance().isPremium());
        assertEquals("annual_subscription", BillingManager.getInstance().preferences.getString("subs_type", null));
    }
}
