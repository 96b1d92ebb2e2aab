/*
 * Load callback for an AdMob app open request, carrying the AdMobHelper, network id and unit id so
 * results can be reported back. On success it stores the ad in the manager's appOpenAd and
 * attaches an AdMobAppOpenCallback, then reports through the interstitial hook onInterLoaded. On
 * failure it reports through onInterLoadFailed.
 */
package ads.admob;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AdManager;

public class AdMobAppOpenLoader extends AppOpenAd.AppOpenAdLoadCallback {

    public final AdMobHelper manager;
    public final int network;
    public final String unitId;

    public AdMobAppOpenLoader(AdMobHelper manager, int network, String unitId) {
        this.manager = manager;
        this.network = network;
        this.unitId = unitId;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        manager.appOpenAd = ad;
        // The callback is attached here, before anyone can show the ad, so no full-screen event is
        // missed.
        manager.appOpenAd.setFullScreenContentCallback(new AdMobAppOpenCallback(this));
        Log.d(AdMobHelper.TAG, "onAppOpenLoaded");
        manager.onInterLoaded(AdManager.getNetworkName(network) + " AppOpen loaded");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e(AdMobHelper.TAG, "App open ad failed to load, error = " + loadAdError.getMessage());
        manager.onInterLoadFailed(network, unitId, AdManager.getNetworkName(network) + " AppOpen failed to load");
    }

}
