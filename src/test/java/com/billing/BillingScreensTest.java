/*
 * Robolectric tests of the billing screens: the pro screen, its menu, the native and web feature
 * explainers, and the subscription details screen. Before each test, billing is reset and the test
 * billing service is installed and connected from a purchase history screen, so screens start with
 * both plans' prices available. Purchases go through launchPurchaseFlow or a screen's button and
 * then PlayStore.pay, and later screens read the saved state.
 */
package com.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.BillingManager;
import app.billing.PlayStore;

import com.android.vending.billing.InAppBillingService;
import com.billing.pro.ProActivity;
import com.telvirex.instadarkmode.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingScreensTest {
    private InAppBillingService playStore;

    @Before
    public void connect() throws Exception {
        PlayStore.reset();
        playStore = PlayStore.install();
        // connect waits until the product list has loaded, so screens opened afterwards can read
        // prices.
        PlayStore.connect(Robolectric.setupActivity(PurchaseHistoryActivity.class));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void proScreenShowsPlansPricesAndBuysTheChosenPlan() throws Exception {
        ProActivity pro = Robolectric.setupActivity(ProActivity.class);
        // Prices load asynchronously; the wait also covers the first card being selected by
        // default.
        PlayStore.await(() -> pro.pricesLoaded && ((RadioButton) pro.findViewById(R.id.card1_radio_btn)).isChecked());

        assertEquals("$1.99/mo", text(pro, R.id.pricing_mo));
        assertEquals("$19.99/yr", text(pro, R.id.pricing_yr));
        // Twelve months at $1.99 come to $23.88, against $19.99 for a year, and the screen is
        // expected to show this as a 17% saving.
        assertEquals("17% saving", text(pro, R.id.percent_saving));
        // The pro screen's feature list has four entries.
        assertEquals(4, ((RecyclerView) pro.findViewById(R.id.pro_recyclerview)).getAdapter().getItemCount());

        pro.findViewById(R.id.card2_layout).performClick();
        // Choosing the second card and pressing the bottom button starts the monthly plan's
        // purchase, which pay then completes.
        pro.findViewById(R.id.bottom_card_btn).performClick();
        PlayStore.pay(pro, playStore, "monthly_subscription");
        assertEquals("monthly_subscription", BillingManager.getInstance().preferences.getString("subs_type", null));
    }

    @Test
    public void proMenuActions() {
        ProActivity pro = Robolectric.setupActivity(ProActivity.class);
        pro.findViewById(R.id.more_icon).performClick();
        // The more icon opens a popup window, and its content view holds the menu entries.
        View menu = shadowOf(pro.getApplication()).getLatestPopupWindow().getContentView();

        menu.findViewById(R.id.contact_tv1).performClick();
        // The contact entry starts a chooser, so the mail intent is carried in EXTRA_INTENT.
        Intent mail = shadowOf(pro).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@example.com", mail.getDataString());
        menu.findViewById(R.id.manage_tv3).performClick();
        assertEquals(SubscriptionDetailsActivity.class.getName(), shadowOf(pro).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.puchase_tv4).performClick();
        assertEquals(PurchaseHistoryActivity.class.getName(), shadowOf(pro).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.restore_tv2).performClick();
        // Restore shows a toast rather than starting an activity.
        assertEquals("Restoring purchases...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withBillingUnavailableTheProScreenSaysSoAndCloses() {
        // Undoes the connection made in setup, so the pro screen finds billing not set up.
        PlayStore.reset();
        ProActivity pro = Robolectric.setupActivity(ProActivity.class);
        assertEquals("Billing is not initialized yet - please try again in some time", ShadowToast.getTextOfLatestToast());
        // The screen finishes after showing the toast.
        assertTrue(pro.isFinishing());
    }

    @Test
    public void nativeExplainerShowsPricesAndBuysFromItsCards() throws Exception {
        ActivityController<FeatureExplainerBillingActivityNative> controller =
                Robolectric.buildActivity(FeatureExplainerBillingActivityNative.class).setup();
        FeatureExplainerBillingActivityNative screen = controller.get();
        // The price text ends in "/month" only once prices have been filled in.
        PlayStore.await(() -> text(screen, R.id.mo_price).endsWith("/month"));

        assertEquals("$1.99/month", text(screen, R.id.mo_price));
        assertEquals("$19.99/year", text(screen, R.id.year_price));
        // The loading dialog must be dismissed once prices are shown.
        assertTrue(!screen.progressDialog.isShowing());
        screen.findViewById(R.id.year_card).performClick();
        PlayStore.pay(screen, playStore, "annual_subscription");
        // The manage card is expected to become visible only after this pause and resume.
        controller.pause().resume();
        PlayStore.await(() -> screen.findViewById(R.id.manage_card).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.manage_card).getVisibility());
    }

    @Test
    public void explainerAndSubscriptionScreens() throws Exception {
        FeatureExplainerBillingActivity explainer = Robolectric.setupActivity(FeatureExplainerBillingActivity.class);
        // The web explainer loads its page from the app's assets.
        assertEquals("file:///android_asset/premium_feature_explainer.html",
                shadowOf((WebView) explainer.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("$1.99/month", text(explainer, R.id.monthly_price));
        // Nothing has been bought yet, so the already-subscribed note is hidden.
        assertEquals(View.GONE, explainer.findViewById(R.id.already_subscribed).getVisibility());
        explainer.findViewById(R.id.subscribe_annually).performClick();
        PlayStore.pay(explainer, playStore, "annual_subscription");

        SubscriptionDetailsActivity details = Robolectric.setupActivity(SubscriptionDetailsActivity.class);
        // The details screen fills in its status asynchronously.
        PlayStore.await(() -> text(details, R.id.year_status).equals("Active"));
        assertEquals("Active", text(details, R.id.year_status));
        assertEquals("Inactive", text(details, R.id.month_status));
        details.findViewById(R.id.yearly_sub).performClick();
        // Tapping the active plan opens the store's subscription page for that plan and the app's
        // package.
        assertEquals("https://play.google.com/store/account/subscriptions?sku=annual_subscription&package=com.telvirex.instadarkmode",
                shadowOf(details).getNextStartedActivity().getDataString());
    }

    @Test
    public void aLapsedPlanShowsAsInactive() throws Exception {
        ActivityController<PurchaseHistoryActivity> controller = Robolectric.buildActivity(PurchaseHistoryActivity.class).setup();
        BillingManager.getInstance().launchPurchaseFlow(controller.get(), "monthly_subscription");
        PlayStore.pay(controller.get(), playStore, "monthly_subscription");

        // A newly installed service with no purchases replaces the one that holds the monthly
        // plan, and reconnecting from the same screen points the manager at it.
        PlayStore.reset();
        PlayStore.install();
        PlayStore.connect(controller.get());
        // After this resume the manager is expected to stop reporting premium.
        controller.pause().resume();
        PlayStore.await(() -> !BillingManager.getInstance().isPremium());
        assertFalse(BillingManager.getInstance().isPremium());
        SubscriptionDetailsActivity details = Robolectric.setupActivity(SubscriptionDetailsActivity.class);
        // The wait ends once the details screen has set its click listeners; both plans are then
        // expected to read Inactive.
        PlayStore.await(() -> details.findViewById(R.id.monthly_sub).hasOnClickListeners());
        assertEquals("Inactive", text(details, R.id.month_status));
        assertEquals("Inactive", text(details, R.id.year_status));
    }
}
