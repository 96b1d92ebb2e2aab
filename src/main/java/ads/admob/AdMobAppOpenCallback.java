package ads.admob;

import android.util.Log;

import app.ads.core.AdManager;
import app.ads.core.networks.BaseAdNetwork;
import app.analytics.AnalyticsManager;
import h.n.b.e.a.l_2;

import java.util.HashMap;

/**
 * Full-screen callbacks for an app open ad. Manager, network and unit id are all read through
 * owner.
 */
public class AdMobAppOpenCallback extends l_2 {
    public final AdMobAppOpenLoader owner;
    public AdMobAppOpenCallback(AdMobAppOpenLoader owner) {
        this.owner = owner;
    }
    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    /**
     * The analytics call is wrapped so that any exception from it is swallowed. This means
     * interShowing is always reset and appOpenAd always dropped after a close.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d(AdMobHelper.TAG, "onAdDismissedFullScreenContent");
        AdMobHelper manager = owner.manager;
        AdManager.log(BaseAdNetwork.logTag, "onAppOpenDismissed");
        manager.adHelper.onAdClosed();
        AdManager adHelper = manager.adHelper;
        AdManager.log(AdManager.TAG, "onAppOpenDismissed");
        try {
            HashMap<String, String> params = new HashMap<>();
            AnalyticsManager analytics = AnalyticsManager.getInstance();
            String analyticsTag = AnalyticsManager.TAG;
            analytics.logEvent("appopen_closed", params);
        } catch (Exception e) {}
        adHelper.interShowing = false;
        owner.manager.appOpenAd = null;
        super.onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(h.n.b.e.a.a adError) {
        Log.d(AdMobHelper.TAG, "onAdFailedToShowFullScreenContent");
        super.onAdFailedToShowFullScreenContent(adError);
        // A show failure is reported against the loader's network and unit id with strict false.
        owner.manager.onAppOpenFailedToShow(owner.network, owner.unitId, false);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    /**
     * Stores the show time both persistently, under "inter_last_shown_" plus the network name, and
     * in memory as lastAdShownTime. App open shows use the same key prefix as interstitials.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        Log.d(AdMobHelper.TAG, "onAdShowedFullScreenContent");
        AdMobHelper manager = owner.manager;
        String networkName = AdManager.getNetworkName(owner.network);
        AdManager.log(BaseAdNetwork.logTag, "app open displayed, network = " + networkName);
        manager.prefs.editor.putLong("inter_last_shown_" + networkName, System.currentTimeMillis());
        manager.prefs.editor.apply();
        manager.adHelper.lastAdShownTime = System.currentTimeMillis();
        manager.adHelper.onAdDisplayed();
        System.currentTimeMillis();
        manager.trackAdShown(networkName);
        super.onAdShowedFullScreenContent();
    }

}
