/*
 * Reacts to the full-screen events of an AdMob app open ad for the AdMobAppOpenLoader that loaded
 * it, reporting each event to that loader's AdMobHelper. When the ad is dismissed it logs an
 * analytics event, clears the shared interShowing flag and drops the manager's appOpenAd. When the
 * ad fails to show it reports the loader's network and unit id. When the ad shows it records the
 * show time. Click and impression only call the superclass.
 */
package ads.admob;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.AdManager;
import app.analytics.AnalyticsHelper;

import java.util.HashMap;

public class AdMobAppOpenCallback extends FullScreenContentCallback {
    public final AdMobAppOpenLoader owner;
    public AdMobAppOpenCallback(AdMobAppOpenLoader owner) {
        this.owner = owner;
    }
    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d(AdMobHelper.TAG, "onAdDismissedFullScreenContent");
        AdMobHelper manager = owner.manager;
        AdManager.log(app.ads2.AdManager.logTag, "onAppOpenDismissed");
        manager.onInterDismissed();
        AdManager adHelper = manager.adHelper;
        AdManager.log(AdManager.TAG, "onAppOpenDismissed");
        try {
            HashMap<String, String> params = new HashMap<>();
            // Analytics errors are swallowed so the flag reset and ad release below still run.
            AnalyticsHelper.getInstance().logEvent("appopen_closed", params);
        } catch (Exception e) {}
        // This is cleared only after onInterDismissed, so the manager still sees a showing ad
        // while its dismissal hook runs.
        adHelper.interShowing = false;
        // Drops the used ad; a dismissed app open ad is not shown again.
        owner.manager.appOpenAd = null;
        super.onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d(AdMobHelper.TAG, "onAdFailedToShowFullScreenContent");
        super.onAdFailedToShowFullScreenContent(adError);
        // False is passed as the strict argument, whatever the original show request used.
        owner.manager.onAppOpenFailedToShow(owner.network, owner.unitId, false);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    /**
     * Stores the show time both persistently, under "inter_last_shown_" plus the network name, and
     * in memory as lastInterShown. App open shows use the same key prefix as interstitials.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        Log.d(AdMobHelper.TAG, "onAdShowedFullScreenContent");
        AdMobHelper manager = owner.manager;
        String networkName = AdManager.getNetworkName(owner.network);
        AdManager.log(app.ads2.AdManager.logTag, "app open displayed, network = " + networkName);
        manager.prefHelper.editor.putLong("inter_last_shown_" + networkName, System.currentTimeMillis());
        manager.prefHelper.editor.apply();
        // This reads the clock a second time, so the in-memory value can be a few milliseconds
        // later than the stored one.
        manager.adHelper.lastInterShown = System.currentTimeMillis();
        manager.adHelper.onInterShown();
        manager.recordInterTiming(networkName);
        super.onAdShowedFullScreenContent();
    }

}
