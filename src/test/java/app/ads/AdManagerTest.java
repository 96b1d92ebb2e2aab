/*
 * Tests AdManager's network order, loading, showing and frequency rules on Robolectric, under the
 * app's own Application class. Each test starts from AdTestSupport.reset() and a resumed
 * DebugAnalayticsActivity. start() sets networkOrder before initialize(), then drains the main
 * looper. Tests then load or preload an ad, run the looper so the load completes, show or render
 * it, and check the shared runs counter, view trees or the "default" shared preferences. The
 * static loadsFail flags make chosen networks fail, so the fall-through from one network to the
 * next can be observed.
 */
package app.ads;

import static app.ads.AdTestSupport.closeShownAd;
import static app.ads.AdTestSupport.idle;
import static app.ads.AdTestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import ads.admob.AdMobManager;
import ads.admob.AdMobProvider;

import app.ads.facebook.FacebookAds;
import app.billing.BillingManager;

import com.CommonsMultiDexApplication;
import com.ads.FakeInterActivity;
import com.talmetec.DebugAnalayticsActivity;
import com.telvirex.instadarkmode.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's CommonsMultiDexApplication is used instead of a plain Application, so its own setup
 * code runs for every test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonsMultiDexApplication.class)
public class AdManagerTest {
    private Application app;
    private DebugAnalayticsActivity activity;
    private AdManager ads;
    /**
     * JUnit builds a new test object for each test, so this counter starts at 0 in every test.
     */
    private final AtomicInteger runs = new AtomicInteger();
    /**
     * The callback counts its own runs, so each test can check it ran exactly once, or not yet.
     */
    private final Callable<Void> callback = () -> {
        runs.incrementAndGet();
        return null;
    };

    @Before
    public void setUp() {
        // Has to run before getInstance() below, so that no singleton, order or flag survives from
        // an earlier test in the same JVM.
        AdTestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        // A resumed activity, which the preload and render calls below take as an argument.
        activity = Robolectric.setupActivity(DebugAnalayticsActivity.class);
        ads = AdManager.getInstance();
    }

    /** The remote config a test sets would outlive it. */
    @After
    public void tearDown() {
        AdTestSupport.reset();
    }

    private void makePremium() {
        // commit() writes synchronously, so the flag is already stored when the billing manager is
        // pointed at this file and reads it.
        SharedPreferences billing = app.getSharedPreferences("billing_sharedpref", Context.MODE_PRIVATE);
        billing.edit().putBoolean("premium_user", true).commit();
        BillingManager.getInstance().preferences = billing;
    }

    private void start(String... order) {
        // With no arguments the order stays null, which leaves initialize() to choose it, as the
        // first test shows. A given order is copied into an ArrayList because Arrays.asList
        // returns a fixed-size view.
        AdManager.networkOrder = order.length == 0 ? null : new ArrayList<>(Arrays.asList(order));
        ads.initialize(app, false, "test");
        // Runs the tasks that initialize() posted, so networks are ready before any assertion.
        idle();
    }

    private View preloadAndRenderNativeBanner() {
        ads.preloadNativeBanner(0, activity);
        idle();
        View host = activity.getLayoutInflater().inflate(R.layout.layout_banner_control, null);
        // The host is set as content so it is attached to a window before the banner is rendered
        // into it.
        activity.setContentView(host);
        ads.renderPreloadedNativeBanner(0, activity, host);
        idle();
        return host;
    }

    @Test
    public void startUpPicksTheInstallerOrderAndInitialisesEachNetwork() {
        // With no installer set and no remote config, the expected order is FAN then ADMANAGER.
        start();
        assertEquals(Arrays.asList("FAN", "ADMANAGER"), AdManager.networkOrder);
        assertTrue(AdMobManager.getInstance("ADMANAGER").networkReady);
        assertNotNull(FacebookAds.getInstance().context);

        AdManager.networkOrder = null;
        // Reports com.huawei.appmarket as the installer; the expected order is then HUAWEI alone.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.huawei.appmarket");
        start();
        assertEquals(Arrays.asList("HUAWEI"), AdManager.networkOrder);
    }

    @Test
    public void remoteConfigSetsTheOrderAndStoresUnitsAndLimits() throws Exception {
        // Worked example: ADMOB with instance_no 1 keeps its plain name, ADMANAGER with
        // instance_no 2 becomes ADMANAGER_2, and the test expects the HUAWEI entry to be dropped
        // from the order. ADMOB's unit and limits are expected under the keys ADMOB_INTER,
        // ADMOB_limit and ADMOB_limit_duration.
        String conf = "[{\"network_name\":\"ADMOB\",\"instance_no\":1,\"unit_inter\":\"test-admob-inter\",\"limit\":2,"
                + "\"limit_duration\":600},{\"network_name\":\"ADMANAGER\",\"instance_no\":2},{\"network_name\":\"HUAWEI\"}]";
        AdTestSupport.remoteConfig(conf);
        start();

        assertEquals(Arrays.asList("ADMOB", "ADMANAGER_2"), AdManager.networkOrder);
        SharedPreferences prefs = app.getSharedPreferences("default", Context.MODE_PRIVATE);
        assertEquals("test-admob-inter", prefs.getString("ADMOB_INTER", null));
        assertEquals(2, prefs.getInt("ADMOB_limit", 0));
        assertEquals(600, prefs.getLong("ADMOB_limit_duration", 0));
        // A set context shows that the ADMOB entry led to that provider being initialised.
        assertNotNull(AdMobProvider.getInstance().context);
    }

    @Test
    public void interstitialRunsTheCallbackOnceAfterItIsDismissed() {
        start("ADMANAGER");
        ads.loadInter(0, "test");
        idle();

        ads.showInterstitial(callback, false, "test");
        // The ad counts as showing straight after the call, yet the callback waits for the user to
        // close it.
        assertTrue(ads.interShowing);
        assertEquals(0, runs.get());
        closeShownAd();
        assertEquals(1, runs.get());
        // Six more seconds of simulated time show that no delayed path runs the callback a second
        // time.
        idleFor(6000);
        assertEquals(1, runs.get());
    }

    @Test
    public void appOpenAdGoesOnWhenClosed() {
        start("ADMANAGER");
        ads.loadInter(0, AdManager.appOpenKey);
        idle();

        ads.showInterstitial(callback, false, AdManager.appOpenKey);
        assertEquals(0, runs.get());
        closeShownAd();
        assertEquals(1, runs.get());
    }

    @Test
    public void aMopubLevelWithTheShippedUnitsHandsItsAdsOnAtOnce() throws Exception {
        // Both the interstitial and the native request are expected to be filled with this order,
        // as the two checks after the close show.
        AdTestSupport.remoteConfig("[{\"network_name\":\"MOPUB\"},{\"network_name\":\"ADMANAGER\"}]");
        start();
        ads.loadInter(0, "test");
        ads.preloadNative(0, activity);
        idle();

        ads.showInterstitial(callback, false, "test");
        assertTrue(ads.interShowing);
        closeShownAd();
        assertEquals(1, runs.get());
        ads.showExitDialog(activity, null);
        idle();
        // The exit dialog's placeholder is expected to hold exactly one child, the native ad view.
        assertEquals(1, ((ViewGroup) ads.exitDialog.findViewById(R.id.fl_adplaceholder)).getChildCount());
    }

    @Test
    public void whenEveryNetworkFailsTheFakeInterShowsAndClosesIntoTheCallback() {
        // Both failure flags are set, so both networks in the order fail to load.
        com.google.android.gms.ads.MobileAds.loadsFail = true;
        com.facebook.ads.AudienceNetworkAds.loadsFail = true;
        start("FAN", "ADMANAGER");
        // The name, icon and colour given here are what the screen opened below shows; the test
        // checks the colour on its branding view.
        ads.setAdContent("Mail Hub", ContextCompat.getDrawable(app, R.drawable.icon), ContextCompat.getColor(app, R.color.colorBluePrimary));
        ads.loadInter(0, "test");
        idle();

        ads.showInterstitial(callback, false, "test");
        // The test expects a FakeInterActivity to be started instead of an ad dialog.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FakeInterActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<FakeInterActivity> screen = Robolectric.buildActivity(FakeInterActivity.class, next).setup();
        FakeInterActivity fake = screen.get();
        assertEquals(ContextCompat.getColor(app, R.color.colorBluePrimary),
                ((android.graphics.drawable.ColorDrawable) fake.findViewById(R.id.branding).getBackground()).getColor());
        // Opening the screen does not yet run the callback.
        assertEquals(0, runs.get());

        fake.findViewById(R.id.ad_close).performClick();
        assertTrue(fake.isFinishing());
        // The count is checked only after the screen has gone through pause, stop and destroy.
        screen.pause().stop().destroy();
        assertEquals(1, runs.get());
    }

    @Test
    public void noAdMayShowSoTheCallbackRunsAtOnce() {
        start("ADMANAGER");
        // A show stamped just now comes before this call, and the callback is expected to run at
        // once without an ad.
        ads.lastInterShown = System.currentTimeMillis();
        ads.showInterstitial(callback, true, "test");
        assertEquals(1, runs.get());

        makePremium();
        ads.loadInter(0, "test");
        idle();
        // For a premium user the callback is expected to run at once, making the count 2, and no
        // dialog is ever created.
        ads.showInterstitial(callback, false, "test");
        assertEquals(2, runs.get());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void nativeFallsThroughTheNetworksIntoTheHostLayout() {
        // Only FAN fails, so ADMANAGER is expected to fill the native ad.
        com.facebook.ads.AudienceNetworkAds.loadsFail = true;
        start("FAN", "ADMANAGER");
        ads.preloadNative(0, activity);
        idle();
        View host = activity.getLayoutInflater().inflate(R.layout.layout_ads_control, null);
        activity.setContentView(host);

        ads.renderPreloadedNative(0, activity, host);
        idle();
        ViewGroup placeholder = host.findViewById(R.id.fl_adplaceholder);
        assertEquals(1, placeholder.getChildCount());
        // Once the ad is placed, the loading shimmer is hidden.
        assertEquals(View.GONE, host.findViewById(R.id.shimmer_container).getVisibility());

        // The view tagged remove_ads is expected to be visible, and a click on it to open
        // ProActivity.
        View removeAds = host.findViewWithTag("remove_ads");
        assertEquals(View.VISIBLE, removeAds.getVisibility());
        removeAds.performClick();
        assertEquals(com.billing.pro.ProActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLiveNativeThatFailsGoesOnToTheNextNetwork() {
        // The first network, ADMANAGER, fails on this live load with no preload, and FAN is
        // expected to fill the placeholder.
        com.google.android.gms.ads.MobileAds.loadsFail = true;
        start("ADMANAGER", "FAN");
        View host = activity.getLayoutInflater().inflate(R.layout.layout_ads_control, null);
        activity.setContentView(host);

        ads.loadNative(activity, host, 0);
        idle();
        assertEquals(1, ((ViewGroup) host.findViewById(R.id.fl_adplaceholder)).getChildCount());
    }

    @Test
    public void aLiveNativeWithoutAHostViewEndsWithTheShimmerHidden() {
        com.google.android.gms.ads.MobileAds.loadsFail = true;
        start("ADMANAGER");
        activity.setContentView(R.layout.layout_ads_control);

        // With a null host, the test expects the shimmer in the activity's own content view to end
        // up hidden.
        ads.loadNative(activity, null, 0);
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.shimmer_container).getVisibility());
    }

    @Test
    public void aFailedNativePreloadKeepsTheNextNetworksAd() {
        // Both unit keys are committed before start(), so initialisation can already read them.
        app.getSharedPreferences("default", Context.MODE_PRIVATE).edit()
                .putString("FAN_NATIVE", "").putString("FAN_2_NATIVE", "test-fan-native-2").commit();
        start("FAN", "FAN_2");
        ads.preloadNative(0, activity);
        idle();
        // The shared FacebookAds native ad is expected to be loaded at the end, so FAN_2's result
        // is kept after FAN's preload fails.
        assertTrue(FacebookAds.getInstance().nativeAd.isAdLoaded());
    }

    @Test
    public void aShownNativeBannerIsPreloadedAgain() {
        start("ADMANAGER");
        preloadAndRenderNativeBanner();
        // After one render a new native banner is expected to be preloaded on the same manager.
        assertNotNull(AdMobManager.getInstance("ADMANAGER").nativeBannerAd);
    }

    @Test
    public void aNativeBannerThatFailedToLoadIsNotRendered() {
        com.facebook.ads.AudienceNetworkAds.loadsFail = true;
        start("FAN");
        View host = preloadAndRenderNativeBanner();
        // A banner whose load failed leaves its host GONE.
        assertEquals(View.GONE, host.getVisibility());
    }

    @Test
    public void nativeBannerRendersAndPremiumUsersGetNone() {
        start("ADMANAGER");
        View host = preloadAndRenderNativeBanner();
        assertEquals(1, ((ViewGroup) host.findViewById(R.id.fl_adplaceholder)).getChildCount());

        makePremium();
        View premiumHost = activity.getLayoutInflater().inflate(R.layout.layout_ads_control, null);
        // The premium host is never attached and no looper run follows, so the shimmer is hidden
        // and the placeholder left empty during the call itself.
        ads.renderPreloadedNative(0, activity, premiumHost);
        assertEquals(View.GONE, premiumHost.findViewById(R.id.shimmer_container).getVisibility());
        assertEquals(0, ((ViewGroup) premiumHost.findViewById(R.id.fl_adplaceholder)).getChildCount());
    }

    @Test
    public void exitDialogExitsOrCancels() {
        start("ADMANAGER");
        ads.showExitDialog(activity, null);
        idle();
        assertTrue(ads.exitDialog.isShowing());
        ads.exitDialog.findViewById(R.id.btn_cancel).performClick();
        // Cancel closes the dialog and leaves the activity running.
        assertFalse(ads.exitDialog.isShowing());

        ads.showExitDialog(activity, callback);
        // With a callback, disconnect runs it and does not finish the activity; with null, the
        // activity is expected to finish.
        ads.exitDialog.findViewById(R.id.btn_disconnect).performClick();
        assertEquals(1, runs.get());
        assertFalse(activity.isFinishing());

        ads.showExitDialog(activity, null);
        ads.exitDialog.findViewById(R.id.btn_disconnect).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void frequencyCapsAndTimingHistory() {
        start("ADMANAGER");
        AdMobManager admanager = AdMobManager.getInstance("ADMANAGER");
        // Sets a limit of 2 over a duration of 600 for ADMANAGER; before any show, loading is
        // allowed.
        app.getSharedPreferences("default", Context.MODE_PRIVATE).edit()
                .putLong("ADMANAGER_limit_duration", 600).putInt("ADMANAGER_limit", 2).commit();
        assertTrue(admanager.canLoadInter(0, "test", true));

        admanager.recordInterShown(0);
        // After one recorded show, both the load check and the show check are expected to return
        // false.
        assertFalse(((app.ads2.AdManager) admanager).canLoadInter(0, "test", true));
        assertFalse(((app.ads2.AdManager) admanager).canShowInter(0, "test", false));

        // Twelve timings are recorded but only 10 are expected back, so the history keeps at most
        // 10.
        for (int i = 0; i < 12; i++) {
            admanager.recordInterTiming("ADMANAGER");
        }
        assertEquals(10, admanager.getInterTimings("ADMANAGER").size());
    }
}
