/*
 * Static helpers shared by the ad tests. reset() clears every stored singleton, the network order,
 * the click count, the three load-failure flags and the remote config defaults, so each test
 * starts from nothing. remoteConfig() seeds the ad_config default that initialisation reads.
 * idle() and idleFor() drive the paused main looper. nextScreen(), closeShownAd() and findButton()
 * act for the user on a shown ad and use the same button search.
 */
package app.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import ads.admob.AdMobManager;
import ads.admob.AdMobProvider;
import ads.huawei.HuaweiAdManager;

import app.ads.facebook.FacebookAds;
import app.ads.network.mopub.MopubManager;
import app.ads2.CallableQueue;
import app.billing.BillingManager;

import com.ads.FakeInterActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.telvirex.instadarkmode.R;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Test helper: a fresh ad layer for each test, and the user's part on a shown ad. */
public final class AdTestSupport {

    public static void reset() {
        AdManager.instance = null;
        AdManager.networkOrder = null;
        AdManager.clicksWithAdIntent = 0;
        CallableQueue.instance = null;
        AdMobManager.instances = null;
        AdMobProvider.instance = null;
        FacebookAds.instance = null;
        HuaweiAdManager.instance = null;
        MopubManager.instance = null;
        BillingManager.instance = null;
        // Load failures are switched back off, so a test that set one cannot make a later test
        // fail.
        com.google.android.gms.ads.MobileAds.loadsFail = false;
        com.facebook.ads.AudienceNetworkAds.loadsFail = false;
        com.huawei.hms.ads.HwAds.loadsFail = false;
        // Drops any ad_config that remoteConfig() put in the defaults cache.
        FirebaseRemoteConfig.getInstance().defaultConfigsCache.clear();
    }

    /** Gives the app this ad_config value from remote config. */
    public static void remoteConfig(String adConfig) throws JSONException {
        // A single key, ad_config, is wrapped in a container stamped with the defaults fetch time
        // and put in the defaults cache.
        FirebaseRemoteConfig.getInstance().defaultConfigsCache.put(new ConfigContainer(new JSONObject().put("ad_config", adConfig),
                ConfigContainer.DEFAULTS_FETCH_TIME, new JSONArray(), new JSONObject()));
    }

    public static void idle() {
        // Runs every task already due, without moving the clock, so delayed tasks stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        // Moves the clock forward and runs what falls due. For example, a task posted with a 5000
        // ms delay runs with idleFor(5000) but not with idleFor(4999).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper second by second until a screen is started and returns it; on the way
     * it closes what the user would close: a full-screen ad, or the fake interstitial screen.
     */
    public static Intent nextScreen(Application app) {
        // Waits at most 30 simulated seconds and returns null if no real screen was started.
        for (int second = 0; second < 30; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Dialog ad = ShadowDialog.getLatestDialog();
            // Closes a dialog only when it has a Close button, so any other dialog is left alone.
            if (ad != null && ad.isShowing() && findButton(ad.getWindow().getDecorView(), "Close") != null) {
                closeShownAd();
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && FakeInterActivity.class.getName().equals(next.getComponent().getClassName())) {
                // The fake interstitial is opened, closed through its button and destroyed, and
                // the loop then keeps waiting for the screen that comes after it.
                ActivityController<FakeInterActivity> fake = Robolectric.buildActivity(FakeInterActivity.class, next).setup();
                fake.get().findViewById(R.id.ad_close).performClick();
                fake.pause().stop().destroy();
            } else if (next != null) {
                return next;
            }
        }
        return null;
    }

    /** Closes the full-screen ad that is on screen with its Close button. */
    public static void closeShownAd() {
        // Expects a dialog and a Close button to exist. idle() afterwards runs what the close
        // posted, so the callback count can be checked straight away.
        Dialog dialog = ShadowDialog.getLatestDialog();
        findButton(dialog.getWindow().getDecorView(), "Close").performClick();
        idle();
    }

    /**
     * Depth-first with an exact, case-sensitive label match; returns the first match in child
     * order, or null.
     */
    public static View findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
