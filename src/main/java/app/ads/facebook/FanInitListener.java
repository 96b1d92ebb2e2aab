/*
 * Reports Audience Network SDK initialization to the FacebookAds singleton and, when "FAN" is in
 * the network order, requests an interstitial load and preloads a banner and a native ad for the
 * current activity at that position.
 */
package app.ads.facebook;

import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

import app.ads.AdManager;
import app.util.StringHelper;

public class FanInitListener implements AudienceNetworkAds.InitListener {

    public static String logTag = FacebookAds.class.getSimpleName() + "-" + FanInitListener.class.getSimpleName();

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        Log.d(logTag, StringHelper.newBuilder("onInitialized, msg = ").append(result.getMessage()).toString());
        // indexOf gives -1 when "FAN" is absent. The network is reported as initialized even then,
        // but no ads are requested.
        int networkIndex = AdManager.networkOrder.indexOf("FAN");
        FacebookAds.getInstance().onNetworkInitialized(networkIndex);

        if (networkIndex >= 0) {
            FacebookAds.getInstance().canLoadInter(networkIndex, "Facebook SDK initialized", false);
            FacebookAds.getInstance().preloadBanner(networkIndex, AdManager.getCurrentActivity(), false);
            FacebookAds.getInstance().preloadNative(networkIndex, AdManager.getCurrentActivity(), false);
        }

    }
}
